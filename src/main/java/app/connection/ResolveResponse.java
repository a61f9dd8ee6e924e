/*
 * Parcelable response carrying an extras Bundle, an array of ApiFeature results, an integer code
 * and an ErrorInfo, with CREATOR supplied by a ParcelCreator built with 27.
 */
package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.creators.ParcelCreator;
import app.parcel.SafeParcelBase;
import app.status.ApiFeature;

public final class ResolveResponse extends SafeParcelBase {

    public static final Parcelable.Creator<ResolveResponse> CREATOR = new ParcelCreator(27);

    public Bundle extras;
    public ApiFeature[] results;
    public int code;
    public ErrorInfo errorInfo;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Fields are written in order 1 to 4 between the calls at the start and end that share
        // headerPosition; field 3 alone is written directly with dest.writeInt.
        int headerPosition = com.bumptech.glide.g_2.H(dest, 20293);
        com.bumptech.glide.g_2.v(dest, 1, this.extras);
        com.bumptech.glide.g_2.C(dest, 2, this.results, flags);
        com.bumptech.glide.g_2.F(dest, 3, 4);
        dest.writeInt(this.code);
        com.bumptech.glide.g_2.y(dest, 4, this.errorInfo, flags);
        com.bumptech.glide.g_2.I(dest, headerPosition);
    }
}
