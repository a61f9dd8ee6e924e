package a2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator listener of the quiz pages, by kind: 1 re-enables the flashcard buttons, 2 hides the
 * animated view at the end.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Any other kind does nothing at the end, and target must match the kind's cast, or the
        // end throws ClassCastException.
        switch (kind) {
            case 1:
                // the yes and no buttons of a flashcard have slid in: they take taps again
                ((quiz.FlashcardsModeFragment) target).setInputEnabled(true);
                break;
            // INVISIBLE rather than GONE, so the view keeps its space and the layout does not
            // shift.
            case 2:
                ((View) target).setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
}
