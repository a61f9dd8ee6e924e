package com.google.android.gms.internal.consent_sdk;

/**
 * The app's builder of a MenuGroup: its name, title and icon, child group names, mode names, row
 * sizes, row sizes on wide screens and the item pairs to swap.
 */
public final class MenuGroupBuilder {
    public final String name;
    public final int titleRes;
    public final int iconRes;
    /**
     * groups and modes start empty, never null; rowSizes, wideRowSizes and swaps stay null until
     * they are set.
     */
    public String[] groups = new String[0];
    public String[] modes = new String[0];
    public int[] rowSizes;
    public int[] wideRowSizes;
    public int[] swaps;

    public MenuGroupBuilder(String name, int titleRes, int iconRes) {
        this.name = name;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
