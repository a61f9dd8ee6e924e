package images;

import android.content.Context;
import android.widget.ImageView;

/** One icon of a row in the quiz toolbar (a heart or a hint), scaled to fit its cell. */
public final class HeartImageView extends ImageView {
    public HeartImageView(Context context) {
        super(context);
        // FIT_CENTER keeps the icon's aspect ratio while fitting it in its cell.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
