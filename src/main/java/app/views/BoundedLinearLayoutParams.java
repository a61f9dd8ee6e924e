package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class BoundedLinearLayoutParams extends ViewGroup.LayoutParams {
    public boolean forceMaxSize;
    public float crossRatio;
    public int gravity;
    public int maxSizePct;
    // The slot that BoundedLinearLayout's onMeasure gave the child along its orientation; onLayout
    // places a forceMaxSize child in it.
    public int slotSize;

    public BoundedLinearLayoutParams(int width, int height, int maxSizePct) {
        super(width, height);
        // Only this constructor sets gravity to -1 (unset). The other constructors leave gravity
        // and maxSizePct at 0.
        gravity = -1;
        this.maxSizePct = maxSizePct;
    }

    public BoundedLinearLayoutParams(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public BoundedLinearLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }
}
