/*
 * Rebuilds ColoringViewState objects from a parcel when saved view state is restored.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.views.ColoringViewState;

/** Parcel creator of ColoringViewState (kind 16). */
public final class StateCreator implements Parcelable.Creator<ColoringViewState> {
    /**
     * The kind is ignored; every instance creates ColoringViewState.
     */
    public StateCreator(int kind) {
    }

    @Override
    public ColoringViewState createFromParcel(Parcel source) {
        return new ColoringViewState(source);
    }

    @Override
    public ColoringViewState[] newArray(int size) {
        return new ColoringViewState[size];
    }
}
