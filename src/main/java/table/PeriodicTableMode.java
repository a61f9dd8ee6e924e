package table;

import app.modes.SortedViewMode;
import app.modes.TableConfig;

/**
 * The "PeriodicTable" mode of the main menu: a table of all elements, opened by the menu as
 * every SortedViewMode is.
 */
public final class PeriodicTableMode extends SortedViewMode {
    public PeriodicTableMode(TableConfig config) {
        super(config);
    }
}
