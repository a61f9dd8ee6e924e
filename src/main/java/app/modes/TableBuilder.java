package app.modes;

import com.dralerex.elements.R;

import java.util.ArrayList;

/**
 * Builder for assembling a TableConfig incrementally, setting properties and adding columns.
 */
public final class TableBuilder extends ModeInfo {
    public final int fragmentLayout;
    public final int itemLayout;
    public String databaseName;
    public String displayedField;
    public final int sortColumn;
    public boolean rememberPosition;
    public boolean visible;
    public final ArrayList items = new ArrayList(4);

    public TableBuilder() {
        this.fragmentLayout = R.layout.fragment_table;
        this.itemLayout = R.layout.item_table;
        // -1 means no preset sort column; SortedViewMode then picks the first column.
        this.sortColumn = -1;
        // Position is saved by default and the table starts hidden.
        this.rememberPosition = true;
        this.visible = false;
    }

    /** Adds a column definition. Its position in the table is the 0-based count of columns before it. */
    public void addColumn(int id, String key, int rowOrderRes, int labelRes, int headerViewId, int columnViewId) {
        TableColumn item = new TableColumn(id, key, rowOrderRes, labelRes, headerViewId, columnViewId);
        items.add(item);
    }
}
