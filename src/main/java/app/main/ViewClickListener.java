package app.main;

import android.view.View;

/** The activity's handlers of the debug buttons (android:onClick). */
public interface ViewClickListener {
    void onAnswerButtonClicked(View view);

    void onGcButtonClicked(View view);

    void onMoreButtonClicked(View view);
}
