package com.bumptech.glide;

import widgets.ScaleChangeListener;

/** The scale listener that ColoringView.setEventListener tells the current scale. */
public interface e_2 extends ScaleChangeListener {
    void e(float scale);
}
