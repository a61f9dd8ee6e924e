package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Resource lookups for the app's views. */
public final class ColorStateLists {
    private ColorStateLists() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
