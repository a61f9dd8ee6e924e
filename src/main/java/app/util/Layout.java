package app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Layout helpers of the app's screens. */
public final class Layout {
    private Layout() {
    }

    /** Whether the activity's window is wider than it is high. */
    public static boolean isWideScreen(Activity activity) {
        // A null activity counts as not wide.
        if (activity == null) {
            return false;
        }
        Configuration config = activity.getResources().getConfiguration();
        // A square window is not wide; the sizes follow the current configuration, so rotation can
        // change the answer.
        return config.screenWidthDp > config.screenHeightDp;
    }

    /** Adds the views under the group to the list, depth first in child order. */
    public static void collectChildViews(List list, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only leaf views are added, not the groups; the list is appended to, not cleared.
            if (child instanceof ViewGroup) {
                collectChildViews(list, (ViewGroup) child);
            } else {
                list.add(child);
            }
        }
    }
}
