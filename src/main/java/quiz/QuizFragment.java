/*
 * Base for quiz screens: no exit transition, an a2.r_2 enter transition anchored at Gravity.END,
 * and a mode resolved by name from the "quiz-mode-name" string.
 */
package quiz;

import android.os.Bundle;
import android.view.Gravity;

import app.data.QuestionGame;
import app.modes.ModeFactory;

public abstract class QuizFragment extends ChildQuizFragment {
    public QuestionGame mode;

    @Override
    public final a2.x_2 createExitTransition(int duration, int delay, boolean enter) {
        return null;
    }

    @Override
    public final a2.x_2 createEnterTransition(int duration) {
        a2.x_2 animation = new a2.r_2(Gravity.END);
        animation.k = duration;
        animation.D = null;
        w().g = animation;
        return animation;
    }

    @Override
    public void O(Bundle bundle) {
        super.O(bundle);
        // When n is null, mode stays unset, and subclasses such as ModeCompleteFragment then skip
        // their mode-based text.
        if (n != null)
            mode = ModeFactory.getTestMode(n.getString("quiz-mode-name"));
    }
}
