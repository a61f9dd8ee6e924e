package quiz;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Drag shadow of an image answer: the image, drawn the size of the given view less the padding.
 */
public final class ImageDragShadowBuilder extends View.DragShadowBuilder {
	public final int padding;
	public final Drawable drawable;

	public ImageDragShadowBuilder(View view, int padding, Drawable drawable) {
		super(view);
		this.padding = padding;
		this.drawable = drawable;
	}

	@Override
	public void onProvideShadowMetrics(Point size, Point touch) {
		View view = getView();
		// Each side is at least 1 px, even with no view or when the padding takes up the whole
		// view. For example, a 100 px wide view with padding 60 gives 1, not -20.
		int width = view != null ? Math.max(1, view.getWidth() - 2 * padding) : 1;
		int height = view != null ? Math.max(1, view.getHeight() - 2 * padding) : 1;
		size.set(width, height);
		// The touch point is the shadow's centre, so the image is held at its middle while
		// dragged.
		touch.set(width / 2, height / 2);
	}

	@Override
	public void onDrawShadow(Canvas canvas) {
		// The drawable is shown by the answer's own view too, so its bounds are put back after.
		Rect bounds = drawable.copyBounds();
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		drawable.setBounds(bounds);
	}
}
