package com.bumptech.glide;

import widgets.ScaleChangeListener;

/** The scale listener that ColoringView.setEventListener tells the current scale. */
public interface ScaleCallback extends ScaleChangeListener {
    /**
     * The single callback an implementation supplies; it receives the current scale.
     */
    void onScaleChanged(float scale);
}
