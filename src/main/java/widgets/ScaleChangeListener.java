package widgets;

/** Listener of ColoringView's scale (ColoringView.setEventListener); see com.bumptech.glide.ScaleCallback. */
public interface ScaleChangeListener {
}
