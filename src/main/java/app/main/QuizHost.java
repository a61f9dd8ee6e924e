package app.main;

import com.dralerex.quiz.views.BoundedLinearLayout;

/** What the activity does for the screens it shows: the progress bar and a view in the toolbar. */
public interface QuizHost {
    /**
     * true shows the bar, false hides it.
     */
    void showProgressBar(boolean showProgress);

    void setCustomToolbarView(BoundedLinearLayout layout, int layoutGravity);
}
