// Stand-in for Play Billing's broadcast-action log field (obfuscated play_billing.c3_2).
package com.google.android.gms.internal.play_billing;

public enum c3_2 {
    BROADCAST_ACTION_UNSPECIFIED
}
