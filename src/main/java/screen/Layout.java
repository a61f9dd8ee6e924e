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
        screenSize = size;
        return new LayoutKey(size);
    }
}
