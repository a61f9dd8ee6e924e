/*
 * Holds a mute flag and a volume, and pushes both to the ads SDK.
 */
package ads;

import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;

import app.connection.u_2;

import m5.j2_2;

public final class MuteSettings {
    public boolean muted;
    public float volume;

    /**
     * Callers must run this only after MobileAds is initialized; AdsManager ensures this through
     * mobileAdsReady and the pending settings.
     */
    public final void applyMuteState() {
        final boolean muted = this.muted;
        final j2_2 instance = j2_2.b();
        synchronized (instance.e) {
            u_2.g("MobileAds.initialize() must be called prior to setting app muted state.", instance.f != null);
            try {
                // A RemoteException is logged, and the volume below is still applied.
                instance.f.P(muted);
            } catch (RemoteException ex) {
                q5.j_2.f("Unable to set app mute state.", ex);
            }
        }
        MobileAds.b(this.volume);
    }
}
