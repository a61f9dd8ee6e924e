/*
 * Runnable behind the three buttons of the mode-complete screen, with kind choosing the branch: 0
 * continues or restarts the mode, 1 returns to the main menu, and any other value opens the promo
 * dialog; each branch plays a sound.
 */
package quiz;

import app.data.QuestionGame;
import app.main.MainActivity;
import app.main.SoundPlayer;
import app.modes.HintStore;
import app.store.PromoDialogFragment;
import b1.FragmentManager;
import com.dralerex.elements.R;

public final class ModeCompleteAction implements Runnable {
    public final int kind;
    public final ModeCompleteFragment owner;

    public ModeCompleteAction(ModeCompleteFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            final QuizHostFragment host = owner.getQuizHost();
            final QuestionGame mode = owner.mode;
            if (host != null && mode != null) {
                // When the mode asks for a reset, the host's shared game state is reset with
                // resetOnStart cleared, moved past an already answered question, and the view
                // model restarted on the host's timer view.
                if (mode.shouldReset()) {
                    final GameProgressViewModel model = host.viewModel;
                    if (model != null) {
                        final QuestionGame question = model.gameState;
                        if (question.shouldReset()) {
                            question.resetOnStart = false;
                            question.reset();
                        }
                        if (question.question != null && question.question.answered)
                            question.advance();
                        model.reset();
                        model.bindChronometer(host.timerView);
                    }
                }
                // Scheduling and the hint save happen whether or not a reset occurred, but only
                // when host and mode are both present.
                host.scheduleAction(1);
                HintStore.INSTANCE.save(false);
            }
            SoundPlayer.play(R.raw.fly);
            break;
        case 1:
            if (owner.x() instanceof MainActivity)
                ((MainActivity) owner.x()).showMainMenu();
            SoundPlayer.play(R.raw.button);
            break;
        default:
            final PromoDialogFragment dialog = new PromoDialogFragment();
            final FragmentManager fm = owner.I() ?
                    owner.B() : null;
            // The dialog is passed to m0 only when a manager exists and C("dialog") returns null.
            if (fm != null && fm.C("dialog") == null)
                dialog.m0(fm);
            SoundPlayer.play(R.raw.button);
            break;
        }
    }
}
