/*
 * Runs a four-item matching quiz where answers are dragged from answer slots into slots inside
 * question boxes. O builds theme color filters, one gesture detector per slot, and the answer
 * contents in answerValues from the view model's OrderQuestion. P inflates the layout, fills the
 * parallel index arrays 0–3, wires touch, drag and click listeners, and subscribes to the view
 * model. Placements arrive in u as an array from question position to answer index; u shows the
 * placed contents and hides used answer slots, and updateAnswerViews tints the boxes after
 * evaluation. R detaches the listeners and sets binding to null, so later calls return early.
 */
package quiz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import o0.i0_2;
import o0.r0_2;
import app.data.OrderQuestion;
import logging.Logger;
import resources.ColorStateLists;
import app.store.ActionClickListener;
import app.store.ResultObserver;
import app.util.Patterns;
import util.RandomUtil;
import elements.Answer;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.ScalableTextView;
import com.google.android.gms.internal.ads.MatchModeBinding;

import java.util.Arrays;
import java.util.WeakHashMap;

/**
 * The fragment itself is registered in P as the observer of answersLive, and the values arrive in
 * u.
 */
public class MatchModeFragment extends BaseQuizFragment
	implements androidx.lifecycle.f0_2 {
	/**
	 * Set only in P once every required view is found, and set back to null in R; most methods
	 * return early while it is null, so no view is touched before creation or after destruction.
	 */
	public MatchModeBinding binding;
	/**
	 * Assigned in O and read for the question entry, the two live values, the done flag and the
	 * placement state.
	 */
	public MatchViewModel matchState;

	/**
	 * Liste der Boxen mit Indizes 0 - 3. Jede Box enthält die jeweilige
	 * Frage und optional nachher die zugeordnete Antwort.
	 */
	public final View[] questionBoxes = new View[4];
	/**
	 * Liste der Slots mit Indizes 0 - 3, in denen die zugeordneten
	 * Antworten liegen.
	 */
	public final FrameLayout[] questionSlots = new FrameLayout[4];
	/**
	 * Liste der ScalableTextViews, die die Frage-Texte anzeigen, mit
	 * Indizes 0 - 3.
	 */
	public final ScalableTextView[] questionTexts = new ScalableTextView[4];
	/**
	 * Pixel size of R.dimen.padding8, read in O and passed to ImageDragShadowBuilder for image
	 * drags.
	 */
	public int padding;
	/**
	 * Liste der Slots mit Indizes 0 - 3, wo die Antworten liegen, bevor
	 * sie platziert wurden.
	 */
	public final FrameLayout[] answerSlots = new FrameLayout[4];
	/**
	 * Liste der Info-Texte, die nach der Auswertung bei falsch
	 * zugeordneten Boxen angezeigt werden.
	 */
	public final TextView[] infoTexts = new TextView[4];
	/**
	 * Die PorterDuffColorFilter aus der Hintergrundfarbe für die
	 * Fragenboxen aus dem Theme.
	 */
	public PorterDuffColorFilter lightBackgroundFilter;
	/**
	 * Die PorterDuffColorFilter aus der korrekten Antwortfarbe
	 * aus dem Theme.
	 */
	public PorterDuffColorFilter correctFilter;
	/**
	 * Die PorterDuffColorFilter aus der falschen Antwortfarbe
	 * aus dem Theme.
	 */
	public PorterDuffColorFilter wrongFilter;
	/**
	 * Die PorterDuffColorFilter aus den Hervorhebungsfarben für
	 * Drag &amp; Drop aus dem Theme.
	 */
	public PorterDuffColorFilter dragHighlightFilter, dragHighlightCurrentFilter;
	/**
	 * Listen der GestureDetectors für jeden Slot, um Touch-
	 * Ereignisse erkennen zu können.
	 */
	public final GestureDetector[] gestureDetectors = new GestureDetector[4];
	/**
	 * Die Inhalte der Antworten. Ein Objekt in diesem Array kann
	 * ein Drawable oder CharSequence sein.
	 */
	public final Object[] answerValues = new Object[4];
	/**
	 * Die Schriftgröße der Antworttexte.
	 */
	public int optionFontSize, answerFontSize, smallestFontSize;
	/**
	 * Gibt an, ob der Button gesperrt ist.
	 */
	public boolean buttonDisabled = false;

	/**
	 * Returns null here, so O falls back to the answer's image or text for every entry.
	 */
	@SuppressWarnings("SameReturnValue")
	public Object loadAnswerValue(Answer answer, String columnLanguage) {
		return null;
	}

	/**
	 * Resource types 1 and 4 both produce an image view, type 1 with FIT_CENTER and type 4 with
	 * CENTER_INSIDE; any other type produces a scalable text view built with smallestFontSize and
	 * the given font size.
	 */
	public View createAnswerView(Answer answer, String columnLanguage, int optionFontSize) {
		int resourceType = answer.getType(columnLanguage);
		if (resourceType == 1 || resourceType == 4) {
			return createImageView(0, 0, resourceType == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE, false, true);
		} else {
			return createTextView(0, smallestFontSize, optionFontSize, null);
		}
	}

	/**
	 * Both the view type and the object type are checked, so a null or mismatched object clears
	 * the view, and views of other types are left unchanged; R relies on this by passing null.
	 */
	public void setViewContent(View view, Object object) {
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(object instanceof Drawable ? (Drawable) object : null);
		} else if (view instanceof ScalableTextView) {
			((ScalableTextView) view).setText(object instanceof CharSequence ? (CharSequence) object : null);
		}
	}

	/**
	 * Verändert die Farbe von einer Box
	 *
	 * @param view   die Box
	 * @param filter der ColorFilter für die Farbe aus dem Theme
	 */
	public final void tintBackground(View view, PorterDuffColorFilter filter) {
		// Null is ignored, and the root ConstraintLayout is never tinted even when passed in.
		if (view == null) return;
		// If binding is null the root check is skipped, so any view with a background can be
		// tinted.
		if (binding == null || view != ((ConstraintLayout) binding.root))
			if (view.getBackground() instanceof LayerDrawable) {
				LayerDrawable drawable = (LayerDrawable) view.getBackground();
				// Only layer 0 of a LayerDrawable is tinted, which leaves the other layers with
				// their own colors.
				drawable.getDrawable(0).setColorFilter(filter);
			} else if (view.getBackground() != null) {
				view.getBackground().setColorFilter(filter);
			}
	}

	/**
	 * Startet die Ziehbewegung für eine Antwort.
	 *
	 * @param answerIndex der Index der Antwort
	 */
	public static boolean startAnswerDrag(MatchModeFragment fragment, int answerIndex, int questionIndex) {
		FrameLayout[] answerSlots = fragment.answerSlots;
		Object[] answerValues = fragment.answerValues;
		// answerIndex must lie in 0–3; questionIndex may be negative but must stay below 4.
		if (answerIndex < 0 || answerIndex >= answerValues.length || questionIndex >= fragment.questionSlots.length) {
			return false;
		}
		View slot;
		// A negative questionIndex starts the drag from the answer's own slot, while any other
		// value starts it from the slot inside that question box.
		if (questionIndex < 0) {
			slot = answerSlots[answerIndex];
		} else {
			slot = fragment.questionSlots[questionIndex];
		}
		// u makes used answer slots and empty question slots invisible, so a drag can only start
		// from a slot that currently shows an answer.
		if (fragment.binding == null || slot == null || slot.getVisibility() != View.VISIBLE)
			return false;
		// True on API 29 and lower or on API 33 and higher, so on API 30–32 the source slot and
		// button stay visible while dragging.
		boolean hide = android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU;
		// Passed as the drag's local state, so drop listeners receive the source indices and the
		// hide flag.
		DragInfo info = new DragInfo(answerIndex, questionIndex, hide);
		// Welche Art Bild es ist, ergibt sich über das Objekt, dass in answerValues gespeichert ist.
		View.DragShadowBuilder shadowBuilder;
		// Image answers get a custom shadow sized from the first question box plus padding; text
		// answers use the answer slot view itself as the shadow.
		if (answerValues[answerIndex] instanceof Drawable) {
			// Bild ist ein Drawable
			shadowBuilder = new ImageDragShadowBuilder(fragment.questionBoxes[0], fragment.padding, (Drawable) answerValues[answerIndex]);
		} else {
			// Bild ist Text
			shadowBuilder = new View.DragShadowBuilder(answerSlots[answerIndex]);
		}
		// Liest das statische Feld, wodurch die Klasse initialisiert wird.
		WeakHashMap viewMap = r0_2.a;
		// Starte diese Aktion
		boolean b;
		// Both branches return whether the drag actually started, and that result decides the
		// hiding below and the return value.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			b = i0_2.startDragAndDrop(slot, null, shadowBuilder, info, 0);
		} else {
			b = slot.startDrag(null, shadowBuilder, info, 0);
		}
		// The slot and the check button are hidden only when a drag really began.
		if (b && hide) {
			// Mache die aktuelle Box unsichtbar
			slot.setVisibility(View.INVISIBLE);
			// Verstecke auch den Button.
			((Button) fragment.binding.buttonCheck).setVisibility(View.INVISIBLE);
		}
		return b;
	}

	@Override
	public final void O(Bundle savedInstanceState) {
		// Runs before P; the filters, sizes and answerValues set here are read there.
		super.O(savedInstanceState);

		// Verbindet das ViewModel mit diesem Fragment
		matchState = (MatchViewModel) getViewModel(MatchViewModel.class, savedInstanceState);
		// Used for theme colors, dimensions, gesture detectors and loading answer images and text.
		Context context = e0();
		// MULTIPLY mode multiplies the background pixels by the theme color, so tinting keeps the
		// shape and shading of the box drawable.
		lightBackgroundFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorMatchQuestionBackground, R.color.colorLightBackground), PorterDuff.Mode.MULTIPLY);
		correctFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer), PorterDuff.Mode.MULTIPLY);
		wrongFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorButtonWrong, R.color.colorWrongAnswer), PorterDuff.Mode.MULTIPLY);
		dragHighlightFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorDragDropHighlight, R.color.colorHighlightDrop), PorterDuff.Mode.MULTIPLY);
		dragHighlightCurrentFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorDragDropHighlightCurrent, R.color.colorHighlightCurrentDrop), PorterDuff.Mode.MULTIPLY);
		Resources resources = context.getResources();
		// All sizes are converted to whole pixels once here and reused when answer views are
		// created.
		padding = resources.getDimensionPixelSize(R.dimen.padding8);
		answerFontSize = resources.getDimensionPixelSize(R.dimen.answer_font_size);
		optionFontSize = resources.getDimensionPixelSize(R.dimen.answer_font_size);
		smallestFontSize = resources.getDimensionPixelSize(R.dimen.smallest_font_size);

		// Built before the question check, so all four detectors exist even when the question is
		// invalid; each listener gets its own index.
		for (int index = 0; index < 4; index++) {
			gestureDetectors[index] = new GestureDetector(context, new AnswerGestureListener(this, index));
		}
		OrderQuestion question = matchState != null && matchState.entry instanceof OrderQuestion ? (OrderQuestion) matchState.entry : null;
		// Only an OrderQuestion with exactly four entries is loaded; otherwise answerValues stays
		// empty and P returns null.
		if (question == null || question.entries.size() != 4) {
			return;
		}
		String columnLanguage = question.answerField;
		for (int i = 0; i < 4; i++) {
			Answer answer = question.entryAt(i);
			if (answer == null) continue;
			// Precedence is loadAnswerValue, then a Drawable for types 1 and 4, then text; for
			// example, a type-4 answer stores the drawable from its getImage result.
			Object value = loadAnswerValue(answer, columnLanguage);
			int resourceType = answer.getType(columnLanguage);
			if (value != null) {
				answerValues[i] = value;
			} else if (resourceType == 1 || resourceType == 4) {
				Drawable drawable = ColorStateLists.getDrawable(context, answer.getImage(columnLanguage));
				answerValues[i] = drawable;
			} else {
				CharSequence text = answer.getText(context, columnLanguage);
				answerValues[i] = text;
			}
		}
	}

	@Override
	public final View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Same guard as in O; without a valid four-entry question no layout is inflated and the
		// fragment gets no view.
		OrderQuestion question = matchState != null && matchState.entry instanceof OrderQuestion ? (OrderQuestion) matchState.entry : null;
		if (question == null || question.entries.size() != 4) {
			Logger.log("question == null || question.size() != 4");
			return null;
		}
		String columnLanguage = question.answerField;
		// Not attached to the container.
		View view = inflater.inflate(R.layout.fragment_match_mode, container, false);

		// Sucht alle benötigten Views; fehlt eine, wird deren ID gemeldet
		int missingId;
		// Each lookup sets missingId before searching, and the normal path returns inside this
		// block, so the code after it runs only on a break; if info2 is missing, missingId is
		// R.id.info2 and the exception names that resource.
		lookup:
		{
			missingId = R.id.answer1;
			FrameLayout answer1 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer1);
			if (answer1 == null) break lookup;
			missingId = R.id.answer2;
			FrameLayout answer2 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer2);
			if (answer2 == null) break lookup;
			missingId = R.id.answer3;
			FrameLayout answer3 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer3);
			if (answer3 == null) break lookup;
			missingId = R.id.answer4;
			FrameLayout answer4 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer4);
			if (answer4 == null) break lookup;
			missingId = R.id.answer_box;
			FrameLayout answerBox = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.answer_box);
			if (answerBox == null) break lookup;
			missingId = R.id.button_check;
			Button buttonCheck = (Button) com.bumptech.glide.d_2.e(view, R.id.button_check);
			if (buttonCheck == null) break lookup;
			missingId = R.id.guideline;
			// The guideline is only checked for presence and is not stored.
			if ((Guideline) com.bumptech.glide.d_2.e(view, R.id.guideline) == null) break lookup;
			missingId = R.id.info1;
			TextView info1 = (TextView) com.bumptech.glide.d_2.e(view, R.id.info1);
			if (info1 == null) break lookup;
			missingId = R.id.info2;
			TextView info2 = (TextView) com.bumptech.glide.d_2.e(view, R.id.info2);
			if (info2 == null) break lookup;
			missingId = R.id.info3;
			TextView info3 = (TextView) com.bumptech.glide.d_2.e(view, R.id.info3);
			if (info3 == null) break lookup;
			missingId = R.id.info4;
			TextView info4 = (TextView) com.bumptech.glide.d_2.e(view, R.id.info4);
			if (info4 == null) break lookup;
			missingId = R.id.question1;
			FrameLayout question1 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.question1);
			if (question1 == null) break lookup;
			missingId = R.id.question2;
			FrameLayout question2 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.question2);
			if (question2 == null) break lookup;
			missingId = R.id.question3;
			FrameLayout question3 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.question3);
			if (question3 == null) break lookup;
			missingId = R.id.question4;
			FrameLayout question4 = (FrameLayout) com.bumptech.glide.d_2.e(view, R.id.question4);
			if (question4 == null) break lookup;
			missingId = R.id.questionBox1;
			BoundedLinearLayout questionBox1 = (BoundedLinearLayout) com.bumptech.glide.d_2.e(view, R.id.questionBox1);
			if (questionBox1 == null) break lookup;
			missingId = R.id.questionBox2;
			BoundedLinearLayout questionBox2 = (BoundedLinearLayout) com.bumptech.glide.d_2.e(view, R.id.questionBox2);
			if (questionBox2 == null) break lookup;
			missingId = R.id.questionBox3;
			BoundedLinearLayout questionBox3 = (BoundedLinearLayout) com.bumptech.glide.d_2.e(view, R.id.questionBox3);
			if (questionBox3 == null) break lookup;
			missingId = R.id.questionBox4;
			BoundedLinearLayout questionBox4 = (BoundedLinearLayout) com.bumptech.glide.d_2.e(view, R.id.questionBox4);
			if (questionBox4 == null) break lookup;
			missingId = R.id.questionText1;
			ScalableTextView questionText1 = (ScalableTextView) com.bumptech.glide.d_2.e(view, R.id.questionText1);
			if (questionText1 == null) break lookup;
			missingId = R.id.questionText2;
			ScalableTextView questionText2 = (ScalableTextView) com.bumptech.glide.d_2.e(view, R.id.questionText2);
			if (questionText2 == null) break lookup;
			missingId = R.id.questionText3;
			ScalableTextView questionText3 = (ScalableTextView) com.bumptech.glide.d_2.e(view, R.id.questionText3);
			if (questionText3 == null) break lookup;
			missingId = R.id.questionText4;
			ScalableTextView questionText4 = (ScalableTextView) com.bumptech.glide.d_2.e(view, R.id.questionText4);
			if (questionText4 == null) break lookup;
			// The inflated root must be a ConstraintLayout, since it is cast and later compared in
			// tintBackground.
			ConstraintLayout root = (ConstraintLayout) view;
			binding = new MatchModeBinding(answer1, answer2, answer3, answer4,
					answerBox, buttonCheck, info1, info2, info3,
					info4, question1, question2, question3,
					question4, questionBox1, questionBox2, questionBox3,
					questionBox4, questionText1, questionText2, questionText3, questionText4,
					root);

			// Speichert die Views der Boxen, Slots und Texte in den Arrays
			questionBoxes[0] = questionBox1;
			questionBoxes[1] = questionBox2;
			questionBoxes[2] = questionBox3;
			questionBoxes[3] = questionBox4;
			questionSlots[0] = question1;
			questionSlots[1] = question2;
			questionSlots[2] = question3;
			questionSlots[3] = question4;
			questionTexts[0] = questionText1;
			questionTexts[1] = questionText2;
			questionTexts[2] = questionText3;
			questionTexts[3] = questionText4;
			answerSlots[0] = answer1;
			answerSlots[1] = answer2;
			answerSlots[2] = answer3;
			answerSlots[3] = answer4;
			infoTexts[0] = info1;
			infoTexts[1] = info2;
			infoTexts[2] = info3;
			infoTexts[3] = info4;
			// The check button is handled by action code 1 with this fragment.
			buttonCheck.setOnClickListener(new ActionClickListener(1, this));
			String questionColumn = question.questionField;
			Context context = e0();
			// One listener with mode 1 is shared by all question slots; answer slots get mode 0
			// below.
			SlotTouchListener questionTouchListener = new SlotTouchListener(1, this);
			for (int index = 0; index < questionTexts.length; index++) {
				// Box position index shows entry order[index]; with order {2,0,3,1}, box 0 shows
				// the question text of entry 2, and a position outside order leaves the box empty.
				Answer answer = index >= 0 && index < question.order.length ? question.entryAt(question.order[index]) : null;
				// The tags store the position, so shared listeners can tell which box or slot
				// fired.
				questionBoxes[index].setTag(index);
				questionBoxes[index].setOnDragListener(new SlotDragListener(this));
				tintBackground(questionBoxes[index], lightBackgroundFilter);
				FrameLayout slot = questionSlots[index];
				slot.setTag(index);
				questionSlots[index].setOnTouchListener(questionTouchListener);
				if (answer != null) {
					// The slot gets an empty answer view here; its content is set later by u from
					// answerValues.
					slot.addView(createAnswerView(answer, columnLanguage, optionFontSize));
					questionTexts[index].setText(answer.getText(context, questionColumn));
				}
			}
			ConstraintLayout background = (ConstraintLayout) binding.root;
			FrameLayout drawbar = (FrameLayout) binding.answerBox;
			// The answer box and the root also accept drops, in addition to the four question
			// boxes.
			drawbar.setOnDragListener(new SlotDragListener(this));
			background.setOnDragListener(new SlotDragListener(this));
			SlotTouchListener answerTouchListener = new SlotTouchListener(0, this);
			// Answer slots follow entry order rather than order[], and their content comes from
			// answerValues filled in O; a null entry keeps its slot without a touch listener.
			for (int index = 0; index < answerSlots.length; index++) {
				Answer answer = question.entryAt(index);
				FrameLayout slot = answerSlots[index];
				slot.setTag(index);
				if (answer == null) continue;
				View answerView = createAnswerView(answer, columnLanguage, answerFontSize);
				slot.addView(answerView);
				setViewContent(answerView, answerValues[index]);
				slot.setOnTouchListener(answerTouchListener);
			}
			// Placements are delivered to u, and completion to a ResultObserver with code 3.
			matchState.answersLive.e(F(), this);
			matchState.completeLive.e(F(), new ResultObserver(3, this));
			((Button) binding.buttonCheck).setVisibility(matchState.allAnswered() ? View.VISIBLE : View.INVISIBLE);
			// When the question is already done, the evaluation colors are restored and the button
			// reads Continue.
			if (matchState.done) {
				updateAnswerViews();
				((Button) binding.buttonCheck).setText(R.string.Continue);
			}
			return (ConstraintLayout) binding.root;
		}
		// Reached only by a break from the lookup block.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void Q() {
		// The answer contents are dropped here so they are not kept beyond this point; O loads
		// them again.
		K = true;
		Arrays.fill(answerValues, null);
	}

	@Override
	public final void R() {
		// Detaches every listener and clears the slot contents before dropping the view
		// references.
		super.R();

		// Lösche Objekte aus der GUI
		if (binding != null) {
			// Runs over all four positions; binding being non-null means P filled every array
			// entry.
			for (int i = 0; i < answerValues.length; i++) {
				FrameLayout answerSlot = answerSlots[i], questionSlot = questionSlots[i];
				answerSlot.setOnTouchListener(null);
				questionSlot.setOnTouchListener(null);
				questionBoxes[i].setOnDragListener(null);
				View child = questionSlot.getChildAt(0);
				if (child != null) {
					// Passing null clears the image or text of the slot's answer view.
					setViewContent(child, null);
				}
				child = answerSlot.getChildAt(0);
				if (child != null) {
					setViewContent(child, null);
				}
			}
			((FrameLayout) binding.answerBox).setOnDragListener(null);
			((ConstraintLayout) binding.root).setOnDragListener(null);
			((Button) binding.buttonCheck).setOnClickListener(null);
			// The arrays are emptied before binding is set to null, so every later guarded method
			// returns early.
			Arrays.fill(questionBoxes, null);
			Arrays.fill(questionSlots, null);
			Arrays.fill(questionTexts, null);
			Arrays.fill(answerSlots, null);
			Arrays.fill(infoTexts, null);
			binding = null;
		}
	}

	@Override
	public final void setInputEnabled(boolean userVisible) {
		// Without a view nothing changes, including buttonDisabled.
		if (binding == null) return;
		// buttonDisabled always holds the inverse of the clickable state set here.
		buttonDisabled = !userVisible;
		((Button) binding.buttonCheck).setClickable(userVisible);
	}

	/**
	 * Applied after evaluation and when P rebuilds a finished question.
	 */
	public final void updateAnswerViews() {
		MatchViewModel viewModel = matchState;
		OrderQuestion question = viewModel != null && viewModel.entry instanceof OrderQuestion ? (OrderQuestion) viewModel.entry : null;
		if (binding == null || viewModel == null || question == null) return;
		Context context = e0();
		String columnLanguage = question.questionField;
		// Each position is tinted correct or wrong; for example, if box 2 wrongly holds answer 0,
		// infoTexts[2] shows entry 0's text in the question column.
		for (int i = 0; i < question.entries.size(); i++) {
			boolean correct = viewModel.isCorrect(i);
			if (correct) {
				// Setze die korrekte Farbe der Box
				tintBackground(questionBoxes[i], correctFilter);
			} else {
				// Setze die falsche Farbe der Box
				tintBackground(questionBoxes[i], wrongFilter);
				// Zeige den Fragetext der platzierten Antwort an
				Answer answer = question.entryAt(viewModel.getAnswer(i));
				if (answer != null) {
					infoTexts[i].setText(answer.getText(context, columnLanguage));
					infoTexts[i].setVisibility(View.VISIBLE);
				}
			}
			// Any position with an answer index of 0 or more gets its slot shown again, such as
			// one hidden during a drag.
			if (viewModel.getAnswer(i) >= 0 && questionSlots[i].getVisibility() != View.VISIBLE) {
				questionSlots[i].setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void u(Object answer) {
		// Index i is a question position and the value is the answer index; values outside 0–3
		// mark an empty position.
		int[] answers = (int[]) answer;
		if (binding == null || matchState == null) return;
		if (answers == null) return;
		// Bit n is set once answer n is placed in some position.
		int mask = 0;
		for (int i = 0; i < answers.length; i++) {
			int answerIndex = answers[i];
			FrameLayout view = questionSlots[i];
			// An empty position hides its slot, so it cannot start a drag.
			if (answerIndex < 0 || answerIndex >= answerValues.length) {
				view.setVisibility(View.INVISIBLE);
				continue;
			}
			Object entry = answerValues[answerIndex];
			View child = view.getChildAt(0);
			if (child != null) {
				// The answer view created in P is reused, and only its content is swapped.
				setViewContent(child, entry);
			}
			view.setVisibility(View.VISIBLE);
			mask |= (1 << answerIndex);
		}
		// With answers {2,-1,0,3}, the mask is 1+4+8 = 13, so only answer slot 1 stays visible and
		// the rest are hidden.
		for (int i = 0; i < answerSlots.length; i++) {
			if ((1 << i & mask) == 0) {
				answerSlots[i].setVisibility(View.VISIBLE);
			} else {
				answerSlots[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void onAutoAnswer() {
		// Without a view nothing happens; otherwise the view model gets one placement chosen by
		// two RandomUtil.nextInt draws.
		if (binding == null) return;
		if (matchState != null)
			matchState.placeAnswer(RandomUtil.nextInt(0, 3), RandomUtil.nextInt(-1, 3));
	}
}
