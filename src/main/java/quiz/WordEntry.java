/*
 * Parcelable model for one answer letter, holding its text, its position in the question's letter
 * list and a mutable solved flag; writeToParcel and the Parcel constructor must keep the same
 * order of word, index, then solved as a byte.
 */
package quiz;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableFactory;

public final class WordEntry implements Parcelable {
    public static final Creator<WordEntry> CREATOR;

    static {
        CREATOR = new ParcelableFactory(4);
    }

    public final int index;
    public final String word;

    /**
     * The only field that changes after construction. setInputEnabled leaves the buttons of solved
     * letters as they are.
     */
    public boolean solved;


    public WordEntry(String word, int index) {
        this.index = index;
        this.word = word;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.word);
        parcel.writeInt(this.index);
        parcel.writeByte((byte) (this.solved ? 1 : 0));
    }


    public WordEntry(Parcel in) {
        this.word = in.readString();
        this.index = in.readInt();
        // Any non-zero byte reads back as true.
        this.solved = in.readByte() != 0;
    }
}
