// Stand-in for androidx.appcompat.widget.Toolbar: the framework's Toolbar, taking AppCompat's
// layout params (o.x2_2, gravity in a) for the custom views added to it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Toolbar extends android.widget.Toolbar {
    private boolean backInvokedCallbackEnabled;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
        backInvokedCallbackEnabled = enabled;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (params instanceof o.x2_2) {
            ((o.x2_2) params).gravity = ((o.x2_2) params).a;
        }
        super.addView(child, index, params);
    }
}
