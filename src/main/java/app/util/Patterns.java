package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.dralerex.elements.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Theme colours and texts where '$' stands for the hint icon. */
public final class Patterns {
    /** The hint-icon placeholder in texts such as "OPEN\n10$". */
    public static final Pattern pattern = Pattern.compile("\\$");

    private Patterns() {
    }

    /** The theme's colour for attr, or the colour resource defColorRes when the theme has none. */
    public static int resolveColor(Context context, int attr, int defColorRes) {
        // A one-attribute array, so the colour sits at index 0.
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        try {
            // The fallback is resolved before the lookup, so defColorRes must exist even when the
            // theme sets attr.
            return a.getColor(0, context.getColor(defColorRes));
        } finally {
            // Recycled on every path, including a throw from getColor.
            a.recycle();
        }
    }

    /** True when the locale writes right to left. */
    public static boolean isRtl(java.util.Locale locale) {
        return android.text.TextUtils.getLayoutDirectionFromLocale(locale) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** The locale of the app's resources. */
    public static Locale getLocale(Context context) {
        // Only the first locale of the configuration's list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    public static boolean isRtl(Context context) {
        // Follows the configuration's layout direction; the Locale overload looks only at the
        // language.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** The text with each '$' drawn as the hint icon, width by height pixels. */
    public static SpannableString styledText(Context context, String text, int width, int height) {
        SpannableString spannable = new SpannableString(text);
        // The pattern escapes '$', which would otherwise match the end of input instead of the
        // character.
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // A drawable is fetched for each '$', so every span has its own bounds.
            Drawable icon = context.getDrawable(R.drawable.icon_hint);
            icon.setBounds(0, 0, width, height);
            // Text typed next to the icon does not join its span; a text without '$' comes back
            // unstyled.
            spannable.setSpan(new ImageSpan(icon), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
