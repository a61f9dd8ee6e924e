package result;

import android.view.View;

import app.modes.Game;
import elements.ElementDatabase;

/**
 * A screen that hosts a TableView and is its listener: TableGestureListener opens the tapped
 * cell's page with this screen's mode (quizData) and data set (quizState) while its view
 * (rootView) is shown.
 */
public abstract class ResultChildFragment extends quiz.ModeFragment implements table.TableListener {
    /**
     * These fields stay null until the subclass sets them, and TableGestureListener reads them
     * directly.
     */
    public Game quizData;
    public ElementDatabase quizState;
    public View rootView;
}
