package app.main;

import android.view.View;

/** The activity's debug handlers; nothing in this build wires them to a view. */
public interface ViewClickListener {
    /**
     * Each handler gets the view that was tapped.
     */
    void onAnswerButtonClicked(View view);

    void onGcButtonClicked(View view);

    void onMoreButtonClicked(View view);
}
