package app.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import app.main.MainActivity;

/**
 * The window-insets listener of the main activity's root (kind 4): the activity lays out behind
 * the system bars, so the root takes the bars' height at its top and bottom, and the side insets
 * go to the activity (paddingLeft, paddingRight, adWidthOffset) for the banner, which is updated.
 */
public final class ViewClickListenerAdapter implements View.OnApplyWindowInsetsListener {
    private final MainActivity activity;

    public ViewClickListenerAdapter(int kind, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Cutouts count with the bars, so content also stays clear of a notch.
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        // Left and right padding stay 0; the sides go to the activity instead.
        view.setPadding(0, bars.top, 0, bars.bottom);
        activity.paddingLeft = bars.left;
        activity.paddingRight = bars.right;
        // Both sides together, e.g. left 48 and right 0 give 48.
        activity.adWidthOffset = bars.left + bars.right;
        activity.updateBannerAd();
        // CONSUMED stops the insets here, so the root's children do not pad for the bars again.
        return WindowInsets.CONSUMED;
    }
}
