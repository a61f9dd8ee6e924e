// Stand-in for the consent SDK's consent form (obfuscated l_2): there is no form to show, so b
// reports it closed with no error.
package com.google.android.gms.internal.consent_sdk;

public final class l_2 {
    public boolean n;

    public void b(o_2 loaded, a6_2 closed) {
        closed.b(null);
    }
}
