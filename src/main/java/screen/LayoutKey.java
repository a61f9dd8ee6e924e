package screen;

import android.graphics.Point;

/**
 * A screen layout that full-screen ads are cached for: the window size in pixels.
 */
public final class LayoutKey {
    public final Point size;

    public LayoutKey(Point size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        // Keys match by size alone, so a window that returns to an earlier size finds the ads
        // cached for it.
        return o instanceof LayoutKey && size.equals(((LayoutKey) o).size);
    }

    @Override
    public int hashCode() {
        // Point is mutable; changing size after the key is stored in a map would lose its entry.
        return size.hashCode();
    }
}
