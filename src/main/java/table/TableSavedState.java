/*
 * Saves a table view's scale and two offsets alongside the base view state so they can be restored
 * after recreation. The float fields are written after the superclass state and read back in the
 * same order.
 */
package table;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import fragment.SavedStateCreator;

public final class TableSavedState extends View.BaseSavedState {
    /**
     * Parcel reconstruction goes through this creator, which is built from SavedStateCreator with
     * argument 7.
     */
    public static final Parcelable.Creator<TableSavedState> CREATOR = new SavedStateCreator(7);
    public float scale;
    public float offsetX;
    public float offsetY;

    public TableSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(this.scale);
        out.writeFloat(this.offsetX);
        out.writeFloat(this.offsetY);
    }

    /**
     * The reads must mirror writeToParcel exactly: superclass state first, then scale, offsetX and
     * offsetY. Any reordering shifts every value.
     */
    public TableSavedState(Parcel source) {
        super(source);
        scale = source.readFloat();
        offsetX = source.readFloat();
        offsetY = source.readFloat();
    }
}
