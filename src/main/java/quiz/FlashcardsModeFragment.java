/*
 * Shows one flashcard and lets the player rate it after revealing the answer. O fetches the
 * FlashcardState that P, revealAnswer, onAnswerSelected and setInputEnabled read, so O must run
 * before P. P inflates the page, throws a NullPointerException naming the first missing required
 * view, wires five buttons, builds the card from the question's first entry and replays the saved
 * answerShown and done flags. revealAnswer swaps the show/next pair for the answer buttons,
 * onAnswerSelected records the rating once and advances the host, and R unbinds everything and
 * nulls binding, which the other view methods check first.
 */
package quiz;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.ScalableTextView;
import com.google.android.gms.internal.ads.QuizPageBinding;

import app.data.Question;
import app.data.QuestionGame;
import app.data.QuizInfo;
import app.modes.Game;
import elements.Answer;
import logging.Logger;
import ui.ClickAdapter;

import java.util.ArrayList;

/**
 * Flashcards quiz mode: shows a card and reveals the answer on demand.
 */
public class FlashcardsModeFragment extends BaseQuizFragment {
	/**
	 * Non-null only between a successful P and R; the view methods return early when it is null.
	 */
	public QuizPageBinding binding;
	public FlashcardState state;

	public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
	public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
	/**
	 * Card text views that stay INVISIBLE until revealAnswer; cleared in R so they do not outlive
	 * the page.
	 */
	public final ArrayList<View> answerViews = new ArrayList<>(4);

	public FlashcardsModeFragment() {}

	@Override
	public final void O(Bundle savedInstanceState) {
		super.O(savedInstanceState);
		state = (FlashcardState) getViewModel(FlashcardState.class, savedInstanceState);
	}

	/**
	 * Add a card to the layout.
	 */
	public void bindCard(LayoutInflater layoutInflater, ViewGroup parent, Question question, Answer entry) {
		// The card root is cast to BoundedLinearLayout below, so card_layout must use that root
		// type.
		View root = layoutInflater.inflate(R.layout.card_layout, parent, false);
		parent.addView(root);

		// missingId always names the view being looked up, so the exception reports the first one
		// absent, e.g. question_text when only the text view is missing.
		int missingId = R.id.question_image;
		ImageView imageView = (ImageView) com.bumptech.glide.d_2.e(root, R.id.question_image);
		if(imageView != null) {
			missingId = R.id.question_text;
			ScalableTextView textView = (ScalableTextView) com.bumptech.glide.d_2.e(root, R.id.question_text);
			if(textView != null) {
				BoundedLinearLayout rootView = (BoundedLinearLayout) root;

				String answerKey = question.answerField, nameField = question.questionField;

				// Type 1 loads the image as laid out, type 4 loads it with CENTER_INSIDE scaling,
				// and type 5 only reads the value; a text type shows its text in the image's place.
				switch(entry.getFieldType(nameField)) {
					// Text-like field types hide the image and insert a text view at index 0,
					// scaled between the smallest and question font sizes.
					case 0: case 2: case 6: case 7:
						imageView.setVisibility(View.GONE);
						rootView.addView(createTextView(0, C().getDimensionPixelSize(R.dimen.smallest_font_size),
								C().getDimensionPixelSize(R.dimen.question_font_size), entry.getText(e0(), nameField)), 0);
						break;
					case 1:
						loadImage(entry.getImagePath(nameField), imageView);
						break;
					case 4:
						imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						loadImage(entry.getImagePath(nameField), imageView);
						break;
					case 5:
						entry.getValue(nameField);
						break;
				}

				// The answer is filled in now but hidden; revealAnswer makes it visible.
				textView.setText(entry.getText(e0(), answerKey));
				answerViews.add(textView);
				textView.setVisibility(View.INVISIBLE);
				return;
			}
		}

		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final View P(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = layoutInflater.inflate(R.layout.fragment_flashcards_mode, parent, false);

		// look up the required views in order, remembering the first one that is missing
		QuizPageBinding newBinding = null;
		// Same pattern as bindCard: each step moves missingId forward before its lookup, and
		// newBinding is built only when all eight lookups succeed.
		int missingId = R.id.button_next;
		Button buttonNext = (Button) com.bumptech.glide.d_2.e(view, R.id.button_next);
		if(buttonNext != null) {
			missingId = R.id.button_no;
			ImageButton buttonNo = (ImageButton) com.bumptech.glide.d_2.e(view, R.id.button_no);
			if(buttonNo != null) {
				missingId = R.id.button_show;
				Button buttonShow = (Button) com.bumptech.glide.d_2.e(view, R.id.button_show);
				if(buttonShow != null) {
					missingId = R.id.button_wiki;
					ImageButton buttonWiki = (ImageButton) com.bumptech.glide.d_2.e(view, R.id.button_wiki);
					if(buttonWiki != null) {
						missingId = R.id.button_yes;
						ImageButton buttonYes = (ImageButton) com.bumptech.glide.d_2.e(view, R.id.button_yes);
						if(buttonYes != null) {
							missingId = R.id.card_view;
							CardView cardView = (CardView) com.bumptech.glide.d_2.e(view, R.id.card_view);
							if(cardView != null) {
								missingId = R.id.guideline;
								if((Guideline) com.bumptech.glide.d_2.e(view, R.id.guideline) != null) {
									missingId = R.id.tmp_view;
									View tmpView = com.bumptech.glide.d_2.e(view, R.id.tmp_view);
									if(tmpView != null) {
										newBinding = new QuizPageBinding((ConstraintLayout) view, buttonNext, buttonNo,
												buttonShow, buttonWiki, buttonYes, cardView, tmpView);
									}
								}
							}
						}
					}
				}
			}
		}

		if(newBinding == null) {
			String resourceName = view.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		binding = newBinding;

		// Each button gets a ButtonAction with its own mode from 0 to 4.
		buttonNext.setOnClickListener(new ClickAdapter(new ButtonAction(this, 0)));
		((Button) binding.l).setOnClickListener(new ClickAdapter(new ButtonAction(this, 1)));
		((ImageButton) binding.k).setOnClickListener(new ClickAdapter(new ButtonAction(this, 2)));
		((ImageButton) binding.n).setOnClickListener(new ClickAdapter(new ButtonAction(this, 3)));
		((ImageButton) binding.m).setOnClickListener(new ClickAdapter(new ButtonAction(this, 4)));

		// Only the question's first entry becomes the card; without a question or an entry, the
		// page logs an error and disables input instead of throwing.
		Question question = state.entry;
		Answer answer;
		if(question != null) {
			answer = question.entryAt(0);
		} else answer = null;

		if(answer != null) {
			bindCard(layoutInflater, (CardView) binding.o, question, answer);
		} else {
			Logger.error("question == null || entry == null");
			setInputEnabled(false);
		}

		// A saved reveal is replayed without animation, so a rebuilt page shows the answer at
		// once.
		if(state.answerShown) {
			revealAnswer(false);
		} else {
			QuizHostFragment quizMode = getQuizHost();
			if(quizMode != null)
				quizMode.updateWikiMenu(false);
		}

		// This runs after the reveal, so a finished card stays unclickable even though
		// revealAnswer made the wiki button clickable.
		if(state.done) setInputEnabled(false);

		return (ConstraintLayout) binding.i;
	}

	/**
	 * Records the player's rating at most once per card: the done flag turns later calls into
	 * no-ops.
	 */
	public final void onAnswerSelected(int ratingChange) {
		if(state.done) return;
		state.done = true;

		setInputEnabled(false);

		QuizHostFragment quizMode = getQuizHost();
		if(quizMode != null) {
			GameProgressViewModel viewModel = quizMode.viewModel;
			Question current = viewModel.gameState.currentQuestion();
			// The rating changes only while the current question is still unanswered; feedback and
			// advancing happen either way.
			if(current != null && !current.answered) {
				QuestionGame gameState = viewModel.gameState;
				Question question = gameState.question;
				if(question != null)
					gameState.changeRating(question, ratingChange);
			}

			quizMode.showFloatingFeedback(true, false, null);
			quizMode.advanceQuestion(true);
		}
	}

	/**
	 * Reveals the answer, optionally sliding the answer buttons in.
	 */
	public final void revealAnswer(boolean animate) {
		// The flag is set before the binding check, so a reveal made without a view is still
		// replayed by the next P.
		state.answerShown = true;
		if(binding != null) {
			if(state.entry != null)
				state.entry.entryAt(0);

			Button buttonShow = (Button) binding.l;
			Button buttonNext = (Button) binding.j;
			// Both buttons leave the screen, so they stop taking clicks at once.
			buttonShow.setClickable(false);
			buttonNext.setClickable(false);

			if(animate && (buttonShow.getParent() instanceof View)) {
				boolean isRtl = ((ConstraintLayout) binding.i).getLayoutDirection() ==
						View.LAYOUT_DIRECTION_RTL;
				View parent = (View) buttonShow.getParent();
				// The slide distance is the parent's width. At 1080 px in left-to-right, show and
				// next move to -1080 while the two answer buttons start at +1080 and slide to 0;
				// right-to-left negates both.
				float w = parent.getWidth();
				if(isRtl) {
					w = -w;
				}

				((ImageButton) binding.k).setClickable(false);
				((ImageButton) binding.n).setClickable(false);

				((ImageButton) binding.n).setVisibility(View.VISIBLE);
				((ImageButton) binding.k).setVisibility(View.VISIBLE);

				buttonShow.animate().translationX(-w);
				buttonNext.animate().translationX(-w);

				((ImageButton) binding.n).setTranslationX(w);
				((ImageButton) binding.n).animate().translationX(0);

				((ImageButton) binding.k).setTranslationX(w);
				((ImageButton) binding.k).animate().translationX(0).setListener(new a2.AnimationEndListener(1, this));
			} else {
				// Without animation, the swap is instant.
				buttonShow.setVisibility(View.INVISIBLE);
				buttonNext.setVisibility(View.INVISIBLE);

				((ImageButton) binding.n).setVisibility(View.VISIBLE);
				((ImageButton) binding.k).setVisibility(View.VISIBLE);
			}

			for(View view : answerViews) {
				if(null != view) view.setVisibility(View.VISIBLE);
			}

			// The wiki button appears only for quizzes without randomOrder; in random order, the
			// host's updateWikiMenu is called with true instead and the method returns.
			if(state.entry != null && null != state.entry.entryAt(0)) {
				Game game = getQuizMode();
				if(null != game && ((QuizInfo) game.info).randomOrder) {
					QuizHostFragment quizMode = getQuizHost();
					if(null != quizMode)
						quizMode.updateWikiMenu(true);
					return;
				}

				((ImageButton) binding.m).setVisibility(View.VISIBLE);
				((ImageButton) binding.m).bringToFront();
				((ImageButton) binding.m).setClickable(true);
				((ImageButton) binding.m).setEnabled(true);
			}
		}
	}

	@Override
	public final void R() {
		// Tears down in order: drops the card views, removes the five listeners, cancels the four
		// slide animations, then nulls binding before the base teardown.
		answerViews.clear();

		if(null != binding) {
			((ImageButton) binding.k).setOnClickListener(null);
			((ImageButton) binding.n).setOnClickListener(null);
			((Button) binding.j).setOnClickListener(null);
			((Button) binding.l).setOnClickListener(null);
			((ImageButton) binding.m).setOnClickListener(null);

			((ImageButton) binding.k).animate().cancel();
			((ImageButton) binding.n).animate().cancel();
			((Button) binding.j).animate().cancel();
			((Button) binding.l).animate().cancel();

			binding = null;
		}

		super.R();
	}

	/**
	 * Only the button set that fits the current phase follows the flag, and the other set is
	 * always unclickable. For example, before the reveal, true enables show and next and keeps the
	 * answer and wiki buttons off.
	 */
	@Override
	public final void setInputEnabled(boolean clickable) {
		if(binding == null) return;

		if(state.answerShown) {
			((Button) binding.j).setClickable(false);
			((Button) binding.l).setClickable(false);
			((ImageButton) binding.k).setClickable(clickable);
			((ImageButton) binding.n).setClickable(clickable);
			((ImageButton) binding.m).setClickable(clickable);
		} else {
			((Button) binding.j).setClickable(clickable);
			((Button) binding.l).setClickable(clickable);
			((ImageButton) binding.k).setClickable(false);
			((ImageButton) binding.n).setClickable(false);
			((ImageButton) binding.m).setClickable(false);
		}
	}

	@Override
	public final a2.x_2 createEnterTransition(int duration) {
		// Slides the card_view target in from the end edge with the decelerate interpolator,
		// stores the set through w() and returns it.
		a2.r_2 slideEnter = new a2.r_2(Gravity.END);
		slideEnter.b(R.id.card_view);
		slideEnter.D = null;
		slideEnter.k = 200;
		slideEnter.l = decelerateInterpolator;

		a2.d0_2 transitionSet = new a2.d0_2();
		transitionSet.L(slideEnter);

		w().g = transitionSet;
		return transitionSet;
	}

	@Override
	public final a2.x_2 createExitTransition(int enter, int trans, boolean extra) {
		// Without a binding, there is no exit transition.
		if(binding == null) return null;

		// Slides the card and binding.p toward the start edge; a positive trans is also copied
		// into j.
		a2.r_2 slideExit = new a2.r_2(Gravity.START);
		slideExit.n.add((CardView) binding.o);
		slideExit.n.add((View) binding.p);
		slideExit.D = null;
		slideExit.k = 200;
		slideExit.l = accelerateInterpolator;

		if(trans > 0) {
			slideExit.j = trans;
		}

		w().i = slideExit;
		return slideExit;
	}
}
