package screen;

import android.app.Activity;
import android.graphics.Point;

/**
 * The current screen size (screenSize, in pixels) and the layout key of an activity.
 */
public final class Layout {
    public static Point screenSize = new Point();

    public static LayoutKey keyFor(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // Every call refreshes screenSize, so isWide updates it too.
        screenSize = size;
        return new LayoutKey(size);
    }

    /** Whether the activity's window is wider than it is tall, so that menus put three cards in a row. */
    public static boolean isWide(Activity activity) {
        Point size = keyFor(activity).size;
        // A square window counts as not wide.
        return size.x > size.y;
    }
}
