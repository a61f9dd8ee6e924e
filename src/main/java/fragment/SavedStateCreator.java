/*
 * Rebuilds TableSavedState objects from a parcel when saved view state is restored.
 */
package fragment;

import android.os.Parcel;
import android.os.Parcelable;

import table.TableSavedState;

/** Parcel creator of TableSavedState (kind 7). */
public final class SavedStateCreator implements Parcelable.Creator<TableSavedState> {
    /**
     * The kind is ignored; every instance creates TableSavedState.
     */
    public SavedStateCreator(int kind) {
    }

    @Override
    public TableSavedState createFromParcel(Parcel source) {
        return new TableSavedState(source);
    }

    @Override
    public TableSavedState[] newArray(int size) {
        return new TableSavedState[size];
    }
}
