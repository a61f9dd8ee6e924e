/*
 * Opens a named asset as a file stream and hands results back through a LoadCallback on a given
 * executor. The constructor picks one per-SDK signature byte array. postResult wraps each result
 * in a ResultNotifier, so onResult runs wherever the executor runs its tasks.
 */
package app.asset;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public byte[] cachedBytes;
    public final File cacheFile;
    public AssetEntry[] fallbacks;
    public final Executor executor;
    public boolean loaded = false;
    public final String assetName;
    public final LoadCallback callback;
    public final byte[] signature;

    public AssetFileLoader(AssetManager assetManager, Executor executor2, LoadCallback callback2, String name, File cacheFile2) {
        byte[] sig = null;
        this.executor = executor2;
        this.callback = callback2;
        this.assetName = name;
        this.cacheFile = cacheFile2;
        // version bytes depend on the running SDK level; below 24 none apply
        int sdk = Build.VERSION.SDK_INT;
        // The branches cover SDK 24–25, 26, 27, 28–30 and 31 and up. For example, SDK 29 picks
        // SDK_28 and SDK 33 picks SDK_31.
        if (28 <= sdk && sdk < 31) {
            sig = SdkVersionBytes.SDK_28;
        } else if (31 <= sdk) {
            sig = SdkVersionBytes.SDK_31;
        } else if (26 == sdk) {
            sig = SdkVersionBytes.SDK_26;
        } else if (24 <= sdk && sdk < 26) {
            sig = SdkVersionBytes.SDK_24;
        } else if (27 == sdk) {
            sig = SdkVersionBytes.SDK_27;
        }
        this.signature = sig;
    }

    public FileInputStream openAssetStream(AssetManager assetManager, String filename) throws IOException {
        try {
            // openFd works only for assets stored uncompressed; any IOException other than
            // FileNotFoundException propagates to the caller.
            return assetManager.openFd(filename).createInputStream();
        } catch (FileNotFoundException e) {
            // A FileNotFoundException always yields null. The callback is told as well only when
            // the exception's message mentions compression.
            String msg = e.getMessage();
            if (msg != null && msg.contains("compressed")) {
                this.callback.onCompressed();
            }
            return null;
        }
    }

    public void postResult(int code, Serializable obj) {
        this.executor.execute(new ResultNotifier(this, code, obj));
    }
}
