/*
 * Static one-call wrappers over Android framework methods: menu item shortcuts, descriptions,
 * tooltips and icon tints, adaptive icons, foreground services and scaled scroll factors. Each
 * method passes its arguments straight through and adds no checks of its own.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;

public abstract class CompatUtils {

    /**
     * The modifiers are KeyEvent meta flags; the framework overload that takes them exists from
     * API 26.
     */
    public static void setAlphabeticShortcut(MenuItem menu, final char c, final int modifiers) {
        menu.setAlphabeticShortcut(c, modifiers);
    }

    public static void setNumericShortcut(MenuItem menu, final char number, final int modifiers) {
        menu.setNumericShortcut(number, modifiers);
    }

    public static void setContentDescription(MenuItem menu, final CharSequence description) {
        menu.setContentDescription(description);
    }

    public static void setTooltipText(MenuItem menu, final CharSequence text) {
        menu.setTooltipText(text);
    }

    public static void setIconTintList(MenuItem menuItem, ColorStateList tint) {
        menuItem.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode tintMode) {
        menuItem.setIconTintMode(tintMode);
    }

    /**
     * Requires API 26; the launcher masks the bitmap to its own icon shape.
     */
    public static Icon createAdaptiveIcon(Bitmap bm) {
        return Icon.createWithAdaptiveBitmap(bm);
    }

    /**
     * From API 26, the started service must call startForeground soon after it starts, or the
     * system stops it.
     */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }


    /**
     * Returns the pixel distance of one unit of vertical scroll, scaled for the display.
     */
    public static float getVerticalScrollFactor(ViewConfiguration self) {
        return self.getScaledVerticalScrollFactor();
    }

    public static float getHorizontalScrollFactor(ViewConfiguration self) {
        return self.getScaledHorizontalScrollFactor();
    }

}
