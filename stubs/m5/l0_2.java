// Stand-in for the Mobile Ads SDK's interstitial ad client (obfuscated m5.l0_2): H1 sets the
// content callback holder.
package m5;

import android.os.RemoteException;

public final class l0_2 {
    public t_2 callback = new t_2();

    public void H1(t_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
