package resources;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * Loads a font resource for a view attribute. (Kept out of a package named "fonts": Robolectric
 * takes the classpath's fonts/ folder as the system fonts.)
 */
public final class ResourceFontLoader {
    private ResourceFontLoader() {
    }

    public static Typeface loadFont(Context context, int id, TypedValue value, int style, Object callback, boolean fromLayout) {
        // Only id is used; the value, style, callback and fromLayout arguments have no effect, and
        // the font is loaded at once.
        return context.getResources().getFont(id);
    }
}
