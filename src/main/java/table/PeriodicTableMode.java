package table;

import android.content.Context;

import com.dralerex.elements.MainActivity;

import java.util.ArrayList;

import app.modes.TableConfig;
import elements.Answer;
import elements.ElementDatabase;
import extra.ExtraGame;

/**
 * The "PeriodicTable" mode of the main menu: the elements of its TableConfig laid out as the
 * periodic table, shown by ExtraGameFragment in a TableView.
 */
public final class PeriodicTableMode extends ExtraGame {
    public PeriodicTableMode(TableConfig config) {
        super(config);
    }

    /**
     * The table: 18 group columns, the seven periods, then (half a row lower) the lanthanides and
     * the actinides, whose places in periods 6 and 7 hold a label. Each element's cell opens the
     * page of its index in the data set and is filled with its category's colour.
     */
    public ElementTable createTable(Context context) {
        ElementDatabase data = ((TableConfig) info).dataSet;
        // Header n (1 to 18) sits over column n - 1.
        TextValue[] headers = new TextValue[18];
        for (int column = 0; column < 18; column++) {
            headers[column] = new TextValue(Integer.toString(column + 1), column);
        }
        ArrayList<ArrayList<EmojiSegment>> rows = new ArrayList<>();
        // Rows 0 to 6 are periods 1 to 7, row 7 the lanthanides, row 8 the actinides.
        for (int row = 0; row < 9; row++) {
            rows.add(new ArrayList<>());
        }
        // The labels take column 2 (group 3) of periods 6 and 7; index -1 gives them no page to
        // open.
        rows.get(5).add(new EmojiSegment(-1, 2, null, null, "57-71", 0));
        rows.get(6).add(new EmojiSegment(-1, 2, null, null, "89-103", 0));
        for (int index = 0; index < data.elementArray.length; index++) {
            Answer element = data.elementArray[index];
            // Group 3 of period 6 or 7 counts as part of a series. Element 60 in period 6 goes to
            // row 7, column 60 - 57 + 2 = 5; numbers 57 to 71 fill columns 2 to 16.
            boolean series = element.group == 3 && element.period >= 6;
            int row = series ? element.period + 1 : element.period - 1;
            int column = series ? element.number - (element.period == 6 ? 57 : 89) + 2 : element.group - 1;
            rows.get(row).add(new EmojiSegment(index, column, Integer.toString(element.number), element.symbol,
                    element.text(context, "name").toString(), MainActivity.elementColors[element.category]));
        }
        ElementGroup[] groups = new ElementGroup[9];
        for (int row = 0; row < 9; row++) {
            ArrayList<EmojiSegment> cells = rows.get(row);
            // Elements arrive in data-set order, so each row is put in column order.
            cells.sort((a, b) -> a.column - b.column);
            // Only the period rows get a label, and row 7 carries the half-row gap.
            groups[row] = new ElementGroup(row < 7 ? Integer.toString(row + 1) : null, row == 7 ? 0.5f : 0f,
                    cells.toArray(new EmojiSegment[0]));
        }
        return new ElementTable(headers, groups);
    }
}
