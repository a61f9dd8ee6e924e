// Stand-in for the consent SDK's request-time log (obfuscated c0_2): queues of the times of
// consent-info requests (f) and form requests (i).
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class c0_2 {
    public final AtomicReference f = new AtomicReference(new ArrayDeque());
    public final AtomicReference i = new AtomicReference(new ArrayDeque());
}
