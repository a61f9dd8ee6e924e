/*
 * Shows one question above four answer buttons and scores taps against the question's selected
 * index. O creates the MultipleChoiceState through getViewModel and resolves the tint filters and
 * sizes that P uses to fill the buttons. The done flag and disabledButtons in that state let P
 * repaint answered buttons after recreation. A tap goes through onAnswerClicked to
 * highlightAnswer, which records and tints the button; the QuizHostFragment then shows feedback
 * and either advances or spends a hint. The transition methods build slide-plus-fade sets over the
 * buttons and the question view.
 */
package quiz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralerex.elements.R;

import a2.d0_2;
import a2.h_2;
import a2.r_2;
import a2.x_2;
import app.data.Question;
import app.data.QuizInfo;
import app.data.QuizOption;
import logging.Logger;
import app.main.SoundPlayer;
import app.data.QuestionGame;
import app.modes.HintStore;
import app.store.ActionClickListener;
import ui.ClickAdapter;
import app.util.Layout;
import app.util.Patterns;
import elements.Answer;
import o.MultipleChoiceBinding;
import q1.b0_2;

/**
 * Quiz mode fragment with a question and four answer buttons.
 */
public class MultipleChoiceFragment extends BaseQuizFragment {

	/**
	 * Order matches answerButtons and the entry indices, so slot i refers to the same answer in
	 * both.
	 */
	public static final int[] answerButtonIds = {
			R.id.answer_button1, R.id.answer_button2, R.id.answer_button3, R.id.answer_button4};

	public static final b0_2 transitionInterpolator = new b0_2(1);

	public MultipleChoiceBinding binding;
	public MultipleChoiceState state;
	/**
	 * Filled in P and nulled in R, so code running after R must check binding before touching it.
	 */
	public final ViewGroup[] answerButtons = new ViewGroup[4];

	/**
	 * Each filter multiplies a button background by a themed color; highlightAnswer swaps in
	 * correctFilter or wrongFilter.
	 */
	public PorterDuffColorFilter neutralFilter;
	public PorterDuffColorFilter correctFilter;
	public PorterDuffColorFilter wrongFilter;
	public int answerFontSize;
	public int questionFontSize;
	public int smallestFontSize;
	public int answerPadding;

	@Override
	public final void O(Bundle savedInstanceState) {
		super.O(savedInstanceState);
		// The state must exist before P, which reads entry, disabledButtons and done from it.
		state = (MultipleChoiceState) getViewModel(MultipleChoiceState.class, savedInstanceState);

		Context context = e0();
		neutralFilter = new PorterDuffColorFilter(
				Patterns.resolveColor(context, R.attr.colorButton, R.color.colorLightButton),
				PorterDuff.Mode.MULTIPLY);
		correctFilter = new PorterDuffColorFilter(
				Patterns.resolveColor(context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer),
				PorterDuff.Mode.MULTIPLY);
		wrongFilter = new PorterDuffColorFilter(
				Patterns.resolveColor(context, R.attr.colorButtonWrong, R.color.colorWrongAnswer),
				PorterDuff.Mode.MULTIPLY);

		Resources r = context.getResources();
		answerFontSize = r.getDimensionPixelSize(R.dimen.answer_font_size);
		questionFontSize = r.getDimensionPixelSize(R.dimen.question_font_size);
		smallestFontSize = r.getDimensionPixelSize(R.dimen.smallest_font_size);
		answerPadding = r.getDimensionPixelSize(R.dimen.answer_padding);
	}

	@Override
	public final View P(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		final Question question = state.entry;
		// Exactly four entries are required to match the four buttons; any other count logs an
		// error and returns no view.
		if (question == null || question.entries.size() != 4) {
			Logger.error("question == null || question.size() != 4");
			return null;
		}

		final String answerData = question.answerField;

		View view = inflater.inflate(R.layout.fragment_multiple_mode, container, false);
		// missingId advances with each lookup, so the exception at the end names the first view
		// that was not found.
		int missingId = R.id.answer_button1;
		FrameLayout button1 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer_button1);
		if (button1 != null) {
			missingId = R.id.answer_button2;
			FrameLayout button2 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer_button2);
			if (button2 != null) {
				missingId = R.id.answer_button3;
				FrameLayout button3 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer_button3);
				if (button3 != null) {
					missingId = R.id.answer_button4;
					FrameLayout button4 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer_button4);
					if (button4 != null) {
						missingId = R.id.guideline;
						Guideline guideline = (Guideline) com.bumptech.glide.d_2.e(view, R.id.guideline);
						if (guideline != null) {
							missingId = R.id.question_view;
							FrameLayout questionView = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.question_view);
							if (questionView != null) {
								binding = new MultipleChoiceBinding((ConstraintLayout) view, button1, button2, button3, button4,
										guideline, questionView);
								answerButtons[0] = button1;
								answerButtons[1] = button2;
								answerButtons[2] = button3;
								answerButtons[3] = button4;
								for (ViewGroup button : answerButtons) {
									button.setOnClickListener(new ClickAdapter(new ActionClickListener(2, this)));
								}

								// Only an image-typed answer field moves the guideline; text
								// answers keep the layout's default.
								adjustGuideline(binding, question);

								View questionAnswerView = createQuestionView(question, smallestFontSize, questionFontSize);
								if (questionAnswerView != null) {
									((FrameLayout) binding.questionView).addView(questionAnswerView);
								}

								// A null entry leaves its button empty and untinted.
								for (int i = 0; i < answerButtons.length; i++) {
									Answer entry = question.entryAt(i);
									if (entry == null) {
										continue;
									}
									View answerView = createAnswerView(entry, answerData);
									if (answerView != null) {
										answerButtons[i].addView(answerView);
									}
									// Re-highlighting restored buttons reapplies their correct or
									// wrong tint and keeps them unclickable after recreation.
									if (state.disabledButtons.contains(i)) {
										highlightAnswer(i);
									}
									else {
										Drawable background = answerButtons[i].getBackground();
										if (background != null) {
											background.setColorFilter(neutralFilter);
										}
									}
								}

								// A finished question locks every button, including unanswered
								// ones.
								if (state.done) {
									for (ViewGroup button : answerButtons) {
										button.setClickable(false);
									}
								}

								return (ConstraintLayout) binding.root;
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Sets guidePercent to 0.2 on wide screens and 0.33 otherwise, but only when the selected
	 * entry's answerField has type 1 or 4.
	 */
	public void adjustGuideline(MultipleChoiceBinding binding_, Question question) {
		Answer answer = question.selectedEntry();
		if (answer != null) {
			int quizItemType = answer.getType(question.answerField);
			if (quizItemType == 1 || quizItemType == 4) {
				float guidePercent = Layout.isWideScreen(x()) ? 0.2f : 0.33f;
				((ConstraintLayout.LayoutParams) ((Guideline) binding_.guideline).getLayoutParams()).guidePercent = guidePercent;
			}
		}
	}

	public View createAnswerView(Answer answer, String field) {
		return createChoiceView(answer, field, answerPadding, smallestFontSize, answerFontSize, false);
	}

	/**
	 * Maps the tapped view back to its index by reference; an unknown or null view leaves button
	 * at -1 and nothing happens.
	 */
	public final void onAnswerClicked(View view) {
		boolean correct = false;
		int button = -1;
		if (view != null) {
			for (int i = 0, n = answerButtons.length; i < n; i++) {
				if (answerButtons[i] == view) {
					button = i;
					break;
				}
			}
		}

		// A correct answer sets done and blocks further taps. A wrong answer disables only that
		// button, so another can still be tried.
		if (!state.done && button >= 0 && button < answerButtons.length) {
			correct = highlightAnswer(button);
			if (correct) {
				state.done = true;
				for (ViewGroup button_ : answerButtons) {
					button_.setClickable(false);
				}
				// Questions flagged with this option grant one hint for each correct answer.
				if (state.entry != null && state.entry.flags.contains(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER)) {
					HintStore.INSTANCE.addHints(1);
				}
			}
			QuizHostFragment host = getQuizHost();
			if (host != null) {
				// The rect stays null unless M is a ViewGroup. If the conversion into M's
				// coordinates throws, the rect keeps the button's own drawing bounds.
				Rect rect = null;
				if (view != null && M instanceof ViewGroup) {
					rect = new Rect();
					view.getDrawingRect(rect);
					try {
						((ViewGroup) M).offsetDescendantRectToMyCoords(view, rect);
					}
					catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
				host.showFloatingFeedback(correct, true, rect);

				// A correct answer advances the host to the next question; a wrong one charges one
				// hint.
				if (correct) {
					host.advanceQuestion(false);
				}
				else {
					host.viewModel.spendHints(1);
				}
			}
			if (correct) {
				SoundPlayer.play(R.raw.win);
			}
			else {
				SoundPlayer.play(R.raw.wrong);
			}
		}
	}

	/**
	 * Returns true only when the index equals the question's selected index. An out-of-range index
	 * returns false with no side effects. The contains check keeps repeated highlights, such as
	 * onHighlightCorrect after a tap, from adding duplicate entries to disabledButtons.
	 */
	public final boolean highlightAnswer(int button) {
		boolean correct = false;
		if (button >= 0 && button < answerButtons.length) {
			View answerButton = answerButtons[button];
			if (answerButton != null) {
				answerButton.setClickable(false);
				if (!state.disabledButtons.contains(button)) {
					state.disabledButtons.add(button);
				}
				correct = state.entry != null && state.entry.getSelectedIndex() == button;
				PorterDuffColorFilter filter = correct ? correctFilter : wrongFilter;
				if (filter != null) {
					Drawable background = answerButton.getBackground();
					if (background != null) {
						background.setColorFilter(filter);
					}
				}
			}
		}
		return correct;
	}

	@Override
	public final void R() {
		// Listeners are detached and slots nulled so the destroyed views are not held.
		if (binding != null) {
			for (int i = 0; i < answerButtons.length; i++) {
				View button = answerButtons[i];
				if (button != null) {
					button.setOnClickListener(null);
				}
				answerButtons[i] = null;
			}
			binding = null;
		}
		super.R();
	}

	@Override
	public final void setInputEnabled(boolean enable) {
		if (binding != null) {
			for (int i = 0; i < answerButtons.length; i++) {
				ViewGroup button = answerButtons[i];
				// A button answered earlier stays unclickable even when input is enabled.
				button.setClickable(!state.disabledButtons.contains(i) && enable);
			}
		}
	}

	/**
	 * Creates the animation played for appearance of next question.
	 */
	@Override
	public final x_2 createEnterTransition(int duration) {
		// Answer buttons slide in from the end side while the question view fades over a third of
		// the duration; 300 gives a fade of 100.
		x_2 slide = new r_2(Gravity.END); // gravity specifies the direction of slide (from side)
		for (int id : answerButtonIds) {
			slide.b(id);
		}
		slide.D = null;
		slide.k = duration;
		slide.l = transitionInterpolator;

		x_2 fade;

		QuestionGame mode = getQuizMode();
		if (mode != null && ((QuizInfo) mode.info).options.contains(QuizOption.NO_QUESTION_ANIMATION)) {
			fade = new h_2(1, (byte) 0);
		}
		else {
			fade = new h_2(1);
		}
		fade.b(R.id.question_view);
		fade.k = duration / 3; // shorter than slide

		d0_2 transition = new d0_2(); // transition set
		transition.L(slide);
		transition.L(fade);

		w().g = transition;

		return transition;
	}

	/**
	 * Creates the animation played for disappearance of previous question.
	 */
	@Override
	public final x_2 createExitTransition(int duration, int delay, boolean isFinish) {
		// Without a binding there are no views to target, so no transition is returned.
		if (binding == null) {
			return null;
		}

		// The exit targets the current button views directly and slides them toward the start
		// side.
		x_2 slide = new r_2(Gravity.START);
		for (ViewGroup button : answerButtons) {
			slide.c(button);
		}
		slide.D = null;
		slide.l = transitionInterpolator;

		x_2 fade;
		QuestionGame mode = getQuizMode();
		// When isFinish is true, the NO_QUESTION_ANIMATION branch is skipped.
		if (!isFinish && mode != null && ((QuizInfo) mode.info).options.contains(QuizOption.NO_QUESTION_ANIMATION)) {
			fade = new h_2(1, (byte) 0);
		}
		else {
			fade = new h_2(2);
		}
		fade.c((FrameLayout) binding.questionView);

		d0_2 transition = new d0_2();
		transition.L(slide);
		transition.L(fade);

		transition.M(duration);
		// A delay of zero or less leaves the set's start delay unchanged.
		if (delay > 0) {
			transition.j = delay;
		}

		w().i = transition;

		return transition;
	}

	@Override
	public final void onAutoAnswer() {
		// Simulates a tap on the correct button, so scoring, host feedback, advancing and sound
		// follow the same path as a user tap.
		if (state.entry != null) {
			int i = state.entry.getSelectedIndex();
			if (i >= 0 && i < answerButtons.length) {
				onAnswerClicked(answerButtons[i]);
			}
		}
	}

	@Override
	public final void onHighlightCorrect() {
		// Only tints the correct button; unlike onAutoAnswer, it neither sets done nor notifies
		// the host.
		if (binding != null && state != null && state.entry != null) {
			highlightAnswer(state.entry.getSelectedIndex());
		}
	}
}
