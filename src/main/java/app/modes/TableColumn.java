package app.modes;

/**
 * A table column: the data field shown, the row order when sorted by it (an int array resource of
 * entry ids, loaded into rowOrder on first use), its header label and its view ids.
 */
public final class TableColumn {
    public final int id;
    public final String key;
    public final int rowOrderRes;
    public int[] rowOrder;
    public final int labelRes;
    // the header button in the table layout
    public final int viewId;
    // the cell view in the row layout
    public final int cellViewId;

    public TableColumn(int id, String key, int rowOrderRes, int labelRes, int viewId, int cellViewId) {
        this.id = id;
        this.key = key;
        this.rowOrderRes = rowOrderRes;
        this.labelRes = labelRes;
        this.viewId = viewId;
        this.cellViewId = cellViewId;
    }
}
