package com.google.android.gms.internal.ads;

/**
 * One product's fixed settings, as MainApplication builds them: a title string, b icon, c offer
 * flags (bit 2 = consumable), d feature flags (1 = no ads, 2 = hints), e hint count, f product id.
 */
public final class ao0 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public Object f;

    /**
     * Only f, a and b are set here; c, d and e stay zero until they are assigned.
     */
    public ao0(String productId, int titleRes, int iconRes) {
        this.f = productId;
        this.a = titleRes;
        this.b = iconRes;
    }
}
