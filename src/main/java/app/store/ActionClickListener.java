/*
 * Handles clicks for several screens through one listener, choosing the behaviour from the integer
 * action code given at construction and casting the stored target to the type that code expects.
 * Code 0 refreshes billing, 1 drives the match-mode check and continue button, 2 and 4 forward
 * answer taps, and 3 opens the store dialog. Any other code shows the info text for a table item.
 * Most branches play the button sound, and the match branch picks its own sounds.
 */
package app.store;

import android.view.View;
import android.widget.Button;

import h.k_2;

import b1.FragmentManager;

import com.dralerex.elements.R;
import com.google.android.gms.internal.ads.MatchModeBinding;

import app.billing.BillingManager;
import app.main.SoundPlayer;
import app.modes.HintStore;
import resources.ColorStateLists;
import app.data.Question;
import app.data.QuizOption;
import quiz.MatchModeFragment;
import quiz.MatchViewModel;
import quiz.MultipleChoiceFragment;
import quiz.QuizHostFragment;
import quiz.SequentialFragment;
import quiz.TableItemFragment;

public final class ActionClickListener implements View.OnClickListener {
	public final int action;
	/**
	 * The target's runtime type must fit the action: BillingManager for 0, MatchModeFragment for
	 * 1, MultipleChoiceFragment for 2, QuizHostFragment for 3, SequentialFragment for 4,
	 * TableItemFragment otherwise. A mismatch throws ClassCastException.
	 */
	public final Object target;

	//----------------------------------------------------------------------------------
	public ActionClickListener(final int action, final Object target) {
		this.action = action;
		this.target = target;
	}

	//----------------------------------------------------------------------------------
	@Override
	public final void onClick(View v) {
		switch(action) {
			case 0: {
				BillingManager billingManager = (BillingManager) target;
				billingManager.refresh(true);
				SoundPlayer.play(R.raw.button);
			}
			break;
			case 1:
				onMatch((MatchModeFragment) target);
				break;
			case 2:
				((MultipleChoiceFragment)target).onAnswerClicked(v);
				break;
			case 3: {
				QuizHostFragment fragment = (QuizHostFragment) target;
				// Asking an unattached fragment for its parent manager throws
				// IllegalStateException, so fm stays null and nothing opens.
				final FragmentManager fm = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
				// Nothing opens while a fragment tagged "dialog" is present, and the sound plays
				// only when a dialog is shown.
				if(fm != null && (fm.findFragmentByTag("dialog")) == null) {
					StoreDialog dlg = StoreDialog.newInstance();
					dlg.show(fm);

					SoundPlayer.play(R.raw.button);
				}
			}
			break;
			case 4:
				((SequentialFragment)target).onAnswerSelected(v);
				break;
			// Every code outside 0 to 4 lands here.
			default: {
				TableItemFragment frag = ((TableItemFragment)target);
				k_2 activity = frag.getActivity();
				if(activity != null) {
					String info = com.bumptech.glide.AppState.getCurrentLanguage().wikiUrl(activity, frag.item);
					// The message appears only for a non-null text, but the sound plays even
					// without an activity.
					if(info != null)
						ColorStateLists.showMessage(activity, info);
				}

				SoundPlayer.play(R.raw.button);
			}
		}
	}

	//----------------------------------------------------------------------------------
	private void onMatch(final MatchModeFragment fragment) {
		// Works as a two-press button: once all slots are answered, a press grades them and turns
		// the button into Continue, and a later press advances the quiz.
		if(fragment.binding == null) return;

		MatchViewModel viewModel = fragment.matchState;
		// buttonDisabled is set on the advancing press, so further taps after Continue are
		// ignored.
		if(viewModel == null || fragment.buttonDisabled) return;

		if(viewModel.done) {
			fragment.buttonDisabled = true;

			final QuizHostFragment host = fragment.getQuizHost();
			if(host != null) host.advanceQuestion(true);
			SoundPlayer.play(R.raw.fly);
		}
		else {
			// When some slot is still unanswered, the press does nothing.
			if(viewModel.allAnswered()) {
				// Full success means correct equals the slot count. With 4 slots and 3 correct,
				// the feedback gets false and the wrong sound plays.
				final int groups = fragment.questionSlots.length;

				MatchViewModel state = fragment.matchState;
				// done is set before grading so the next press takes the advance branch.
				state.done = true;

				int correct = 0;
				for(int group = 0; group < state.answers.length; group++)
					if(state.isCorrect(group))
						correct++;

				// Bonus hints equal the number of correct groups, so 3 correct adds 3 hints, and
				// only for questions flagged for it.
				if(correct > 0) {
					Question question = fragment.matchState.entry;
					if(question != null && question.flags.contains(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER))
						HintStore.INSTANCE.addHints(correct);
				}

				final QuizHostFragment host = fragment.getQuizHost();
				if(host != null) host.showFloatingFeedback(correct == groups, false, null);

				fragment.updateAnswerViews();

				MatchModeBinding binding = fragment.binding;
				if(binding != null) {
					((Button) binding.buttonCheck).setText(R.string.Continue);
					((Button) fragment.binding.buttonCheck).setVisibility(View.VISIBLE);
				}

				if(correct == groups) // Все слоты заполнены правильно
					SoundPlayer.play(R.raw.win);
				else
					SoundPlayer.play(R.raw.wrong);
			}
		}
	}
}
