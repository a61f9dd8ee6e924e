// Stand-in for Play Billing's immutable-list copy (obfuscated play_billing.r_2): j copies a list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class r_2 {
    public static List j(List list) {
        return list == null ? null : Collections.unmodifiableList(new ArrayList(list));
    }
}
