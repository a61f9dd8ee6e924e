package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BoundedLinearLayoutParams extends ViewGroup.LayoutParams {
    public boolean expand;
    public float weight;
    public int position;
    public int gravity;

    public BoundedLinearLayoutParams(int width, int height, int gravity) {
        super(width, height);
        // Only this constructor sets position to -1. The other constructors leave position and
        // gravity at 0.
        position = -1;
        this.gravity = gravity;
    }

    public BoundedLinearLayoutParams(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public BoundedLinearLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }
}
