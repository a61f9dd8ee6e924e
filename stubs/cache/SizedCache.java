// Stand-in for Glide's LruCache (as cache.SizedCache): keeps loaded drawables, least recently used
// first out, up to maxSize bytes (initialMaxSize scaled by scaleSize); trimToSize evicts down to a
// size.
package cache;

import android.graphics.drawable.Drawable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizedCache {
    public final long initialMaxSize;
    public long maxSize;
    private long size;
    private final LinkedHashMap<Object, Drawable> entries = new LinkedHashMap<>(16, 0.75f, true);

    public SizedCache(long maxSize) {
        initialMaxSize = maxSize;
        this.maxSize = maxSize;
    }

    public synchronized Drawable get(Object key) {
        return entries.get(key);
    }

    public synchronized void put(Object key, Drawable drawable) {
        Drawable old = entries.put(key, drawable);
        if (old != null) {
            size -= sizeOf(old);
        }
        size += sizeOf(drawable);
        trimToSize(maxSize);
    }

    public synchronized void scaleSize(float multiplier) {
        maxSize = Math.round(initialMaxSize * multiplier);
        trimToSize(maxSize);
    }

    public synchronized void trimToSize(long target) {
        Iterator<Map.Entry<Object, Drawable>> it = entries.entrySet().iterator();
        while (size > target && it.hasNext()) {
            size -= sizeOf(it.next().getValue());
            it.remove();
        }
    }

    private static long sizeOf(Drawable drawable) {
        return 4L * Math.max(1, drawable.getIntrinsicWidth()) * Math.max(1, drawable.getIntrinsicHeight());
    }
}
