package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import quiz.WordEntry;

/** Parcel creator of the app's parcelables by kind: 4 is WordEntry. */
public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Reads a WordEntry whatever the kind; the read order must match the order in which
        // WordEntry writes itself.
        return new WordEntry(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new WordEntry[size];
    }
}
