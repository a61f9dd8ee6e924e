package com.google.android.gms.internal.consent_sdk;

/**
 * The app's builder of a MenuGroup: name, title and icon, child group names (d), mode names (e),
 * row sizes (f), row sizes on wide screens (g) and the item pairs to swap (h).
 */
public final class a0_2 {
    public final String a;
    public final int b;
    public final int c;
    public String[] d = new String[0];
    public String[] e = new String[0];
    public int[] f;
    public int[] g;
    public int[] h;

    public a0_2(String name, int titleRes, int iconRes) {
        this.a = name;
        this.b = titleRes;
        this.c = iconRes;
    }
}
