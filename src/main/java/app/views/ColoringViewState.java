/*
 * Saved view state that adds a scale and an x and y offset to the base state. The parcel
 * constructor has to read the three floats in the same order that writeToParcel writes them, after
 * the superclass data.
 */
package app.views;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.StateCreator;

public final class ColoringViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<ColoringViewState> CREATOR = new StateCreator(16);
    public float scale;
    public float offsetX;
    public float offsetY;

    public ColoringViewState(Parcel source) {
        super(source);
        scale = source.readFloat();
        offsetX = source.readFloat();
        offsetY = source.readFloat();
    }

    public ColoringViewState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        super.writeToParcel(destination, flags);
        destination.writeFloat(scale);
        destination.writeFloat(offsetX);
        destination.writeFloat(offsetY);
    }
}
