/*
 * Holds a pool, an ordered map of entries, an ordered key set and a closed flag, plus a helper
 * that closes resources without checked exceptions.
 */
package cache;

import com.google.android.gms.internal.ads.yj1;

import f6.i;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceCache {
    public final i pool = new i(28);
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet keys = new LinkedHashSet<>();
    public volatile boolean closed;

    /**
     * Null is ignored, and a checked failure while closing is rethrown wrapped in a
     * RuntimeException.
     */
    public static void closeUnchecked(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                yj1.r(autoCloseable);
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        }
    }
}
