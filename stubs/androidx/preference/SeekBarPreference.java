// Stand-in for androidx.preference.SeekBarPreference: an int setting from W (min) to X (max)
// chosen with a slider and kept in the shared preferences under its key; z(value, notify) =
// setValueInternal.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class SeekBarPreference extends Preference {
    public int W;
    public int X = 100;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.max, android.R.attr.min});
        X = a.getInt(0, X);
        W = a.getInt(1, W);
        a.recycle();
    }

    @Override
    Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    int value() {
        return sharedPreferences().getInt(t, defaultValue instanceof Integer ? (Integer) defaultValue : W);
    }

    public void z(int value, boolean notifyChanged) {
        value = Math.max(W, Math.min(X, value));
        if (value != value() || !sharedPreferences().contains(t)) {
            sharedPreferences().edit().putInt(t, value).apply();
            if (notifyChanged) {
                i();
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(super.createView(parent));
        column.addView(new SeekBar(context));
        return column;
    }

    @Override
    public void bindView(View view) {
        LinearLayout column = (LinearLayout) view;
        super.bindView(column.getChildAt(0));
        SeekBar bar = (SeekBar) column.getChildAt(1);
        bar.setOnSeekBarChangeListener(null);
        bar.setMax(X - W);
        bar.setProgress(value() - W);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress() + W;
                if (progress != value()) {
                    if (callChangeListener(progress)) {
                        z(progress, false);
                    } else {
                        seekBar.setProgress(value() - W);
                    }
                }
            }
        });
    }
}
