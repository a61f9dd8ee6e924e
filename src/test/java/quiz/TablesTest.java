/*
 * Robolectric tests of the element list table and of the zoomable periodic table, both reached
 * from the app's start screen. freshInstall clears the static mode cache and the stored "modes"
 * JSON, so that a sort or scroll saved by an earlier test is not read back. tapCell turns a table
 * row and column into screen pixels, using the view's current scale and scroll, and sends a down
 * and an up there. Other tests check sorting, restoring after a restart, entry pages, hit testing
 * at full zoom, and keeping the view state across recreate.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralerex.elements.AppDriver;
import com.dralerex.elements.R;
import com.dralerex.elements.views.TableView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.modes.ModeFactory;
import extraui.ExtraGameFragment;
import services.AppServices;

/** The element tables and the periodic table, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    @Before
    public void freshInstall() {
        ModeFactory.modeCache.clear();
        ((JSONObject) AppServices.getInstance().json).remove("modes");
    }

    private static String firstRow(AppDriver app) {
        // findViewById returns the first match in child order, which is taken here as the top row.
        TextView name = ((TableFragment) app.screen()).tableList.findViewById(R.id.column_name);
        return name.getText().toString();
    }

    @Test
    public void tableModeListsItsGroupAndKeepsItsSort() {
        AppDriver app = AppDriver.start().tap("Elements 1").tap("Table");
        TableFragment table = (TableFragment) app.screen();
        // The group has 40 rows and starts in number order. Name sorts A to Z, a second tap on
        // Name sorts Z to A, and Number goes back to number order.
        assertEquals(40, table.tableList.getAdapter().getItemCount());
        assertEquals("Hydrogen", firstRow(app));
        assertEquals("Aluminium", firstRow(app.tap("Name")));
        assertEquals("Zinc", firstRow(app.tap("Name")));
        assertEquals("Hydrogen", firstRow(app.tap("Number")));
        app.tap("Name");
        // The 10 given here is the position that the restored layout manager must report after the
        // new start.
        table.tableList.h0(10);
        app.idle();

        // leaving stores the modes; a new process reads the sort and the scroll back
        app.finish();
        // Only the cache is cleared, not the JSON, so the new start reads what finish() stored.
        ModeFactory.modeCache.clear();
        app = AppDriver.start().tap("Elements 1").tap("Table").idle();
        assertEquals("Aluminium", firstRow(app));
        assertEquals(10, ((LinearLayoutManager) ((TableFragment) app.screen()).tableList.getLayoutManager()).K0());
    }

    @Test
    public void rowOpensItsEntryPageWithWikiLink() {
        AppDriver app = AppDriver.start().tap("Elements 1").tap("Table").tap("Oxygen");
        assertTrue(app.screen() instanceof TableItemFragment);
        assertTrue(app.shows("Oxygen"));
        app.tap("Wiki");
        // From a list row, the Wiki entry shows its link as a toast, while the periodic table's
        // menu entry below starts an activity instead.
        assertEquals("https://en.wikipedia.org/wiki/Oxygen", ShadowToast.getTextOfLatestToast());
        assertTrue(app.back().screen() instanceof TableFragment);
    }

    // ---- the periodic table

    private static TableView tableView(AppDriver app) {
        return app.controller.get().findViewById(R.id.table_view);
    }

    /** Taps the middle of the cell of the row and column as the table shows them now. */
    private static AppDriver tapCell(AppDriver app, float rowTop, int column) {
        TableView t = tableView(app);
        // The cell centre in table units is column + 0.5 + margin. This is multiplied by cellSize,
        // reduced by the scroll, scaled, and offset for centring. For example, with cellSize 100,
        // marginLeft 1, scale 2, no scroll and no offset, column 7 gives (7.5 + 1) × 100 × 2 =
        // 1700 px.
        float x = t.centerOffsetX(t.scale) + ((column + 0.5f + t.marginLeft) * t.cellSize - t.scrollX) * t.scale;
        float y = t.centerOffsetY(t.scale) + ((rowTop + 0.5f + t.marginTop) * t.cellSize - t.scrollY) * t.scale;
        long now = SystemClock.uptimeMillis();
        t.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The down and the up come at the same point 50 ms apart, so the table sees a tap and not
        // a drag.
        t.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return app.idle();
    }

    @Test
    public void periodicTableOpensTheTappedElementsPage() {
        AppDriver app = AppDriver.start().tap("Periodic Table");
        assertTrue(app.screen() instanceof ExtraGameFragment);
        assertEquals("Periodic Table", app.title());
        TableView table = tableView(app);
        assertEquals(9, table.data.groups.length);
        assertEquals(com.dralerex.elements.MainActivity.elementColors[7], table.data.groups[3].items[7].color);

        // Row 3, column 7 (both zero-based) is period 4, group 8, which is iron, number 26. The
        // pager is zero-based, so iron is page 25.
        tapCell(app, 3, 7);
        PeriodicTableFragment page = (PeriodicTableFragment) app.screen();
        assertEquals(25, page.pager.getCurrentItem());
        assertTrue(app.shows("Iron"));
        app.tap("Co");
        assertTrue(app.shows("Cobalt"));
        app.controller.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_wiki));
        assertEquals("https://en.wikipedia.org/wiki/Cobalt", shadowOf(app.activity).getNextStartedActivity().getDataString());
        assertTrue(app.back().screen() instanceof ExtraGameFragment);
    }

    @Test
    public void tapsHitTheCellUnderTheFingerAtAnyZoom() {
        AppDriver app = AppDriver.start().tap("Periodic Table");
        TableView table = tableView(app);
        // The table is put at its largest scale and asked for a scroll of 3.5 by 2.25 cells, so
        // the pixel mapping is tested with both a scale and a scroll.
        table.scale = table.maxScale;
        table.clampScroll(3.5f * table.cellSize, 2.25f * table.cellSize);
        table.updateTextSizes();

        tapCell(app, 1, 2);   // the gap of periods 1 to 3 in group 3
        tapCell(app, 5, 2);   // the lanthanides' label in period 6
        // Neither the gap nor the label opens a page, so the screen is unchanged.
        assertTrue(app.screen() instanceof ExtraGameFragment);
        tapCell(app, 7.5f, 3);  // cerium, the second lanthanide, below the gap
        // Cerium is number 58, which is page 57 zero-based. Its row is given as 7.5 because it
        // sits half a cell below the main grid.
        assertEquals(57, ((PeriodicTableFragment) app.screen()).pager.getCurrentItem());
    }

    @Test
    public void tableKeepsScaleAndOffsetsWhenRecreated() {
        AppDriver app = AppDriver.start().tap("Periodic Table");
        TableView table = tableView(app);
        table.scale = table.maxScale;
        table.clampScroll(4 * table.cellSize, 2 * table.cellSize);
        float scrollX = table.scrollX, scrollY = table.scrollY;

        app.controller.recreate();
        app.idle();
        TableView again = tableView(app);
        assertNotNull(again);
        assertTrue(again != table);
        // The new view must be a different object with exactly the same scale, and a scroll within
        // 0.01 px of the old one.
        assertEquals(table.maxScale, again.scale, 0f);
        assertEquals(scrollX, again.scrollX, 0.01f);
        assertEquals(scrollY, again.scrollY, 0.01f);
    }
}
