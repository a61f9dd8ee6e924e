package widgets;

/** Listener of ColoringView's scale (ColoringView.setEventListener); see com.bumptech.glide.e_2. */
public interface ScaleChangeListener {
}
