// Stand-in for Play Billing's empty immutable list (obfuscated play_billing.u_2.m).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

public final class u_2 {
    public static final List m = Collections.emptyList();
}
