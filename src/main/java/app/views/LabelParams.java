package app.views;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * Display settings for one label. The defaults are centred, size 30, padding 5 and black text.
 */
public final class LabelParams {
    public final String label;
    public int gravity = Gravity.CENTER;
    public float textSize = 30f;
    public float padding = 5f;
    public int textColor = Color.BLACK;
    public int iconRes;
    public String tooltip;
    public Drawable icon, selectedIcon;

    public LabelParams(String label) {
        this.label = label;
    }
}
