package app.modes;

import com.google.android.gms.internal.consent_sdk.a0_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A menu page: its child groups and modes by name, the item pairs to swap and the row sizes of
 * its grid.
 */
public final class MenuGroup {
    public final String name;
    public final int titleRes;
    public final int iconRes;
    public final List<String> groups;
    public final List<String> modes;
    public final int[] swaps;
    public final int[] rowSizes;
    public final int[] wideRowSizes;

    public MenuGroup(a0_2 builder) {
        name = builder.a;
        titleRes = builder.b;
        iconRes = builder.c;
        groups = Collections.unmodifiableList(Arrays.asList(builder.d));
        modes = Collections.unmodifiableList(Arrays.asList(builder.e));
        rowSizes = builder.f;
        wideRowSizes = builder.g;
        swaps = builder.h;
    }
}
