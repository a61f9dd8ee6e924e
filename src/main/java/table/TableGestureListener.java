/*
 * Turns touch gestures into view updates for two kinds of view, chosen by mode. With mode 0 it
 * scrolls and flings a TableView through its OverScroller and its clamped scroll values. A single
 * tap is mapped to a table cell and opens a periodic-table question fragment through the listener
 * fragment's manager. A double tap in mode 1 resets a ColoringView's scale, and scrolls in any
 * non-zero mode pan that view's translation. Each handler casts view according to mode, so mode
 * must match the view's actual class.
 */
package table;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.dralerex.elements.R;
import com.dralerex.elements.views.TableView;
import com.dralerex.quiz.views.ColoringView;

import b1.FragmentManager;
import b1.BackStackRecord;
import quiz.PeriodicTableFragment;
import result.ResultChildFragment;
import app.main.SoundPlayer;

public final class TableGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * 0 expects a TableView. onDoubleTap handles only 1, and onScroll treats every non-zero value
     * as a ColoringView.
     */
    public final int mode;
    public final View view;

    public TableGestureListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        switch (mode) {
            case 1:
                ((ColoringView) view).setScaleAnimated(1.0f, true);
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        switch (mode) {
            case 0:
                TableView tableView = (TableView) this.view;
                // Stopping the scroller on touch-down halts a running fling as soon as the finger
                // lands.
                tableView.scroller.forceFinished(true);
                tableView.postInvalidateOnAnimation();
                return true;
            default:
                return super.onDown(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode) {
            case 0:
                TableView table = (TableView) this.view;
                table.scroller.forceFinished(true);
                OverScroller scroller = table.scroller;
                float scale = table.scale;
                // The scroller works in scaled pixels, while scrollX and scrollY are in unscaled
                // table units, so they are multiplied by scale.
                int startX = (int) (table.scrollX * scale);
                int startY = (int) (table.scrollY * scale);
                // Velocity is negated because moving the finger right should lower the scroll
                // offset.
                int flingX = -((int) velocityX);
                int flingY = -((int) velocityY);
                // The range is the content size in pixels minus the view size. For example, 18
                // cells × 10 × scale 2 = 360, minus a width of 300, plus 1, gives 61. A value
                // below 0 is raised to 0 when passed to fling.
                float maxX = table.contentWidth * table.cellSize * scale - table.getWidth() + 1.0f;
                float maxY = table.contentHeight * table.cellSize * table.scale - table.getHeight() + 1.0f;
                scroller.fling(startX, startY, flingX, flingY, 0, (int) Math.max(0.0f, maxX), 0, (int) Math.max(0.0f, maxY));
                table.postInvalidateOnAnimation();
                return true;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (mode) {
            case 0:
                TableView tableView = (TableView) this.view;
                // Screen distance is divided by scale to get table units.
                if (tableView.clampScroll(tableView.scrollX + (distanceX / tableView.scale), tableView.scrollY + (distanceY / tableView.scale))) {
                    // Redrawing happens only when clampScroll returns true. Either way the event
                    // counts as handled.
                    tableView.postInvalidateOnAnimation();
                    break;
                }
                break;
            default:
                ColoringView coloringView = (ColoringView) this.view;
                // GestureDetector distances are the previous position minus the current one, so
                // subtracting them moves the content with the finger before the translation is
                // clamped.
                coloringView.translateX -= distanceX;
                coloringView.translateY -= distanceY;
                coloringView.clampTranslation();
                coloringView.postInvalidateOnAnimation();
                return true;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        switch (mode) {
            case 0:
                TableView tableView = (TableView) this.view;
                ElementTable elementTable = tableView.data;
                boolean handled = false;
                // Without data or a listener the tap is not consumed.
                if (elementTable != null && tableView.listener != null) {
                    // Convert the tap position to table cell coordinates.
                    float x = e.getX();
                    float scrollX = tableView.scrollX;
                    // For example, x=250, center offset 50, scale 2, scrollX 10, cellSize 20 and
                    // marginLeft 1 give (100 + 10) / 20 - 1 = 4.5, which is inside the cell at
                    // column 4.
                    float cellX = ((x - tableView.centerOffsetX(tableView.scale)) / tableView.scale + scrollX) / tableView.cellSize - tableView.marginLeft;
                    float y = e.getY();
                    float scrollY = tableView.scrollY;
                    float cellY = ((y - tableView.centerOffsetY(tableView.scale)) / tableView.scale + scrollY) / tableView.cellSize - tableView.marginTop;
                    ElementGroup[] elementGroups = tableView.data.groups;
                    int row = 0;
                    float rowTop = 0.0f;
                    EmojiSegment ed;
                    search:
                    while (true) {
                        // Only the first nine groups are searched, and groups must hold at least
                        // nine entries.
                        if (row < 9) {
                            ElementGroup elementGroup = elementGroups[row];
                            // weight shifts the group down by that many rows before its one-row
                            // band [groupTop, groupTop+1). With all weights at 0, group 1 spans
                            // rows 1 to 2.
                            float groupTop = rowTop + elementGroup.weight;
                            if (!(cellY >= groupTop) || !(cellY < groupTop + 1.0f)) {
                                rowTop = groupTop + 1.0f;
                                row++;
                                continue;
                            }
                            // Once a row matches, a miss across its cells ends the search with no
                            // hit, and later rows are not tried.
                            EmojiSegment[] emojiSegmentArr = elementGroup.items;
                            int length = emojiSegmentArr.length;
                            for (int column = 0; column < length; column++) {
                                ed = emojiSegmentArr[column];
                                // A segment occupies one cell starting at its column.
                                float left = ed.column + 0.0f;
                                if (cellX >= left && cellX < left + 1.0f) {
                                    break search;
                                }
                            }
                        }
                        ed = null;
                        break;
                    }
                    // The cast requires the listener to be a ResultChildFragment.
                    ResultChildFragment resultFragment = (ResultChildFragment) tableView.listener;
                    if (ed != null) {
                        int numQuestion = ed.elementIndex;
                        // A negative elementIndex marks a cell that opens no question.
                        if (numQuestion >= 0 && resultFragment.quizData != null && resultFragment.quizState != null) {
                            FragmentManager coloringAwareActivity = resultFragment.isAdded() ? resultFragment.getParentFragmentManager() : null;
                            // Navigation happens only while the fragment is attached, has a root
                            // view, and its manager has not saved state. Otherwise the tap falls
                            // through and returns false.
                            if (coloringAwareActivity != null && resultFragment.rootView != null && !coloringAwareActivity.isStateSaved()) {
                                PeriodicTableFragment periodicTableFragment = PeriodicTableFragment.newInstance(resultFragment.quizData, resultFragment.quizState, numQuestion, R.string.Periodic_Table_title);
                                BackStackRecord fragmentTransactionHelper = new BackStackRecord(coloringAwareActivity);
                                fragmentTransactionHelper.replace(R.id.container, periodicTableFragment, null);
                                fragmentTransactionHelper.reorderingAllowed = true;
                                // Adding the transaction to the back stack lets Back return to
                                // this screen after the question fragment replaces the container.
                                fragmentTransactionHelper.addToBackStack(null);
                                fragmentTransactionHelper.commit(false);
                                // The button sound plays only after a transaction has been
                                // committed.
                                SoundPlayer.play(R.raw.button);
                                return true;
                            }
                        }
                    }
                }
                // false here means no cell was hit, the cell opens no question, or navigation was
                // not possible.
                return handled;
            default:
                return super.onSingleTapUp(e);
        }
    }
}
