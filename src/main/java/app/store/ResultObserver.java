/*
 * Applies observed values to a view or fragment, with action choosing how value and target are
 * cast: 0 writes an AdLoadState into the DebugDialogFragment's textVideoAdState, 1 shows an
 * Integer on a Label, 2 hands an AdLoadState to GameOverFragment.updateVideoAdButton, and any
 * other action sets the visibility of a MatchModeFragment's check button from a Boolean.
 */
package app.store;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.f0_2;

import ads.AdLoadState;

import com.dralerex.quiz.views.Label;

import quiz.GameOverFragment;
import quiz.MatchModeFragment;

public final class ResultObserver implements f0_2 {

    public final int action;

    public final Object target;

    public ResultObserver(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void u(Object value) {
        switch (action) {
            case 0: {
                DebugDialogFragment fragment = ((DebugDialogFragment)target);
                AdLoadState state = (AdLoadState)value;
                if(fragment.binding != null)
                    fragment.binding.textVideoAdState
                            .setText("Video ad state: " + state.toString());
                break;
            }
            case 1: {
                ((Label)target)
                        .setText(String.valueOf((Integer)value));
                break;
            }
            case 2: {
                GameOverFragment fragment = ((GameOverFragment)target);
                fragment.updateVideoAdButton((AdLoadState)value);
                break;
            }
            default: {
                MatchModeFragment fragment = ((MatchModeFragment)target);
                Boolean visible = (Boolean)value;
                if(fragment.binding != null) {
                    // The fade runs only when the button turns visible from another state: alpha
                    // drops to 0, then animates to 1. The button stays VISIBLE once
                    // matchState.done is set, even for false; otherwise false gives INVISIBLE,
                    // which keeps its layout space. value must be non-null because it is unboxed.
                    if (visible && ((Button) fragment.binding.buttonCheck).getVisibility() != View.VISIBLE) {
                        ((Button) fragment.binding.buttonCheck).setAlpha(0f);
                        ((Button) fragment.binding.buttonCheck).animate().alpha(1f);
                    }

                    ((Button) fragment.binding.buttonCheck).setVisibility(
                            visible || fragment.matchState.done ?
                                    View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

}
