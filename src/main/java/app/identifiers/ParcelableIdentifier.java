/*
 * Parcelable holding a label and an int code. writeToParcel writes the label as field 1 and the
 * code as field 2, after an opening call whose returned value is passed to the closing call.
 * CREATOR is an IndexedCreator built with 6.
 */
package app.identifiers;

import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.g_2;

import creators.IndexedCreator;

import parcels.ParcelableBase;

public final class ParcelableIdentifier extends ParcelableBase
{
	public static final Parcelable.Creator<ParcelableIdentifier> CREATOR =
		new IndexedCreator(6);

	public final String label;
	public final int code;

	public ParcelableIdentifier(String label, int code)
	{
		this.label = label;
		this.code = code;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags)
	{
		int header = g_2.H(parcel, 20293);
		g_2.z(parcel, 1, label);
		g_2.F(parcel, 2, 4);
		parcel.writeInt(code);
		g_2.I(parcel, header);
	}
}
