// Stand-in for the Mobile Ads SDK client (obfuscated m5.h1_2): holds the app's mute state (P =
// setAppMuted) and volume.
package m5;

import android.os.RemoteException;

public final class h1_2 {
    public boolean muted;
    public float volume = 1.0f;

    public void P(boolean muted) throws RemoteException {
        this.muted = muted;
    }

    /** Opens the ad inspector: this stand-in has none to show. */
    public void t1(com.google.android.gms.internal.ads.tc0 callback) throws RemoteException {
    }
}
