// Stand-in for the consent SDK's form source (obfuscated p_2): a provides the form factory, c holds
// the form configuration (none: no form is required).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class p_2 {
    public d7_2 a;
    public final AtomicReference c = new AtomicReference();
}
