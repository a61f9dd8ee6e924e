package app.modes;

import com.google.android.gms.internal.consent_sdk.MenuGroupBuilder;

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

    public MenuGroup(MenuGroupBuilder builder) {
        name = builder.name;
        titleRes = builder.titleRes;
        iconRes = builder.iconRes;
        // Arrays.asList wraps the builder's arrays without copying, so later writes to them show
        // here; only changes through the list are blocked.
        groups = Collections.unmodifiableList(Arrays.asList(builder.groups));
        modes = Collections.unmodifiableList(Arrays.asList(builder.modes));
        // The int arrays are shared with the builder, not copied.
        rowSizes = builder.rowSizes;
        wideRowSizes = builder.wideRowSizes;
        swaps = builder.swaps;
    }
}
