/*
 * Game state that remembers the sort column, sort order and scroll position of a table, reading
 * and writing them in a mode's JSON object. sortColumn holds a column id, not an index, with -1
 * meaning none; findSortColumn maps the id to its TableColumn and selectDefaultColumn falls back
 * to the first column's id.
 */
package app.modes;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base game state for modes that keep a saved scroll position and a sorted table.
 */
public class SortedViewMode extends Game {
    public int position;
    public int sortColumn;
    public int sortOrder;

    public SortedViewMode(TableConfig config) {
        super(config);
        // sortOrder starts at 2, and a negative configured sortColumn is replaced by the first
        // column's id.
        this.sortOrder = 2;
        this.sortColumn = config.sortColumn;
        if (sortColumn < 0) {
            selectDefaultColumn();
        }
    }

    @Override
    public final void readFromJson(JSONObject json) {
        int savedSortColumn = json.optInt("sort-column", -1);
        if (savedSortColumn >= 0) {
            this.sortColumn = savedSortColumn;
            // Saved orders 0, 1 and 2 load as 1, 2 and 3; any other value, a missing key included,
            // loads as 1. Writing converts back through QuestionKind.toValue.
            switch (json.optInt("sort-order", -1)) {
                case 0:
                    this.sortOrder = 1;
                    break;
                case 1:
                    this.sortOrder = 2;
                    break;
                case 2:
                    this.sortOrder = 3;
                    break;
                default:
                    this.sortOrder = 1;
                    break;
            }
            // A saved id that matches no column, for example 7 when the ids are 0 to 3, is
            // replaced by the first column's id; a negative or missing saved id keeps the
            // constructor's choice.
            if (findSortColumn() == null) {
                selectDefaultColumn();
            }
        }

        // The position is read even when the config doesn't save it; a missing key gives 0.
        this.position = json.optInt("pos", 0);
    }

    @Override
    public final void writeToJson(JSONObject json) throws JSONException {
        // With sortColumn -1, for example from an empty column list, neither sort key is written.
        if (this.sortColumn >= 0) {
            json.put("sort-column", this.sortColumn);
            json.put("sort-order", enums.QuestionKind.toValue(this.sortOrder));
        }

        if (((TableConfig) this.info).positionSaved) {
            json.put("pos", this.position);
        }
    }

    /**
     * Looks up by array index, unlike findSortColumn which matches ids; an index out of range
     * gives null.
     */
    public final TableColumn columnAt(int index) {
        return index >= 0 && index < ((TableConfig) this.info).items.length
                ? ((TableConfig) this.info).items[index]
                : null;
    }

    public final TableColumn findSortColumn() {
        if (this.sortColumn < 0) {
            return null;
        } else {
            TableColumn[] dataColumns = ((TableConfig) this.info).items;

            for (int i = 0; i < dataColumns.length; ++i) {
                TableColumn column = dataColumns[i];
                if (column.id == this.sortColumn) {
                    return column;
                }
            }

            return null;
        }
    }

    public final void selectDefaultColumn() {
        TableColumn[] dataColumns = ((TableConfig) this.info).items;
        if (dataColumns.length > 0) {
            TableColumn column = dataColumns[0];
            this.sortColumn = column.id;
        } else {
            this.sortColumn = -1;
        }
    }
}
