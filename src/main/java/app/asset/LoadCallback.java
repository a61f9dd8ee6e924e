/*
 * Receives the loader's notices: an asset stored compressed, and coded results.
 */
package app.asset;

public interface LoadCallback {
    void onCompressed();

    void onResult(int i, Object obj);
}
