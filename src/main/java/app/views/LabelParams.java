package app.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * Display settings for one label. The defaults are centred, text sizes 5 to 30 and black text.
 */
public final class LabelParams {
    public final String label;
    public int gravity = Gravity.CENTER;
    public float maxTextSize = 30f;
    public float minTextSize = 5f;
    public int textColor = Color.BLACK;
    public int iconPadding;
    public String sizingText;
    public Drawable startIcon, endIcon;

    public LabelParams(String label) {
        this.label = label;
    }
}
