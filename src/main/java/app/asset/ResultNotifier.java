/*
 * Runnable carrying one result code and object to the loader's callback.
 * AssetFileLoader.postResult gives it to the executor, where run calls onResult.
 */
package app.asset;

public final class ResultNotifier implements Runnable {
    public final AssetFileLoader loader;
    public final int resultCode;
    public final Object result;

    public ResultNotifier(AssetFileLoader assetFileLoader2, int i, Object obj) {
        this.loader = assetFileLoader2;
        this.resultCode = i;
        this.result = obj;
    }

    public final void run() {
        this.loader.callback.onResult(this.resultCode, this.result);
    }
}
