/*
 * Shared machinery for single-question quiz fragments. It packs the mode name and question id into
 * a Bundle, then reads those keys back from n to look up the QuestionGame and to build a
 * CardStateBase through a factory. It also turns one field of an Answer into a display view:
 * createChoiceView picks the view kind from the field's type code, sending text and formatted
 * numbers to createTextView and images to createImageView. createImageView sets an image directly
 * or loads it through Glide. The view model stored by getViewModel is what W writes into the saved
 * Bundle, so it is only saved if getViewModel has already run.
 */
package quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.data.Question;
import app.data.QuestionGame;
import app.modes.ModeFactory;
import app.util.Patterns;
import com.dralerex.elements.R;
import com.dralerex.quiz.views.ScalableTextView;
import elements.Answer;
import h.k_2;
import o.y_2;

import java.text.DecimalFormat;

/**
 * Abstract base for quiz mode fragments showing a single question,
 * with classes extending this being the child of {@code QuizHost}
 */
public abstract class BaseQuizFragment extends ChildQuizFragment {

	/**
	 * Set only by getViewModel; W skips saving it while it is still null.
	 */
	public CardStateBase viewModel;

	@Override
	public final void W(Bundle outState) {
		// Written first and unconditionally, so the flag is kept even when no view model exists.
		outState.putBoolean("child-finished", childFinished);
		if (viewModel != null) {
			viewModel.saveState(outState);
		}
	}

	/**
	 * These two keys are the ones getQuizMode and getViewModel read back, so renaming a key on one
	 * side breaks the lookup on the other.
	 */
	public final Bundle createQuestionArgs(QuestionGame questionGame, Question question) {
		Bundle args = new Bundle();
		args.putString("quiz-mode-name", questionGame.info.modeName);
		args.putInt("question-id", question.id);
		i0(args);
		return args;
	}

	/**
	 * Padding is the same on all four sides. An imageRes of 0 leaves the view empty. Otherwise
	 * simpleLoad chooses loadImage when true, or the inline Glide request below when false; both
	 * apply an options object built the same way.
	 */
	public final y_2 createImageView(int imageRes, int sidePadding,
			ImageView.ScaleType scaleType, boolean useLoader, boolean simpleLoad) {
		y_2 imageView = new y_2(e0());
		imageView.setScaleType(scaleType);
		imageView.setPaddingRelative(sidePadding, sidePadding, sidePadding, sidePadding);

		if (imageRes != 0) {
			// useLoader false sets the resource directly, without the image-loading library.
			if (useLoader) {
				if (simpleLoad) {
					loadImage(imageRes, imageView);
				}
				else {
					k_2 activity = c0();

					// Same chain as loadImage except for its trailing m() call.
					com.bumptech.glide.o_2 thumbnail = com.bumptech.glide.c_2.b(activity).m
							.c(activity).o(imageRes);
					f4.b_2 requestOptions = new f4.b_2();
					requestOptions.i = new a4.b_2(24, false);
					thumbnail.F(requestOptions).A(imageView);
				}
			}
			else {
				imageView.setImageResource(imageRes);
			}
		}

		return imageView;
	}

	/**
	 * Shows the selected entry's questionField with no padding and simple image loading; a null
	 * selected entry or field yields a null view.
	 */
	public View createQuestionView(Question question, int minFontSize, int maxFontSize) {
		return createChoiceView(question.selectedEntry(), question.questionField, 0, minFontSize, maxFontSize, true);
	}

	public final ScalableTextView createTextView(int sidePadding, int minFontSize, int maxFontSize, CharSequence message) {
		ScalableTextView textView = new ScalableTextView(e0());
		textView.setMinFontSize(minFontSize);
		textView.setMaxFontSize(maxFontSize);
		// the themed text color is resolved once and cached
		int color;
		// The cache lives on the fragment, so only the first text view resolves the theme
		// attribute and every later one reuses it; four answer buttons cost one lookup.
		if (textColorResolved) {
			color = textColor;
		}
		else {
			color = Patterns.resolveColor(e0(), R.attr.quizTextColor, R.color.colorLightPrimaryDark);
			textColor = color;
			textColorResolved = true;
		}
		textView.setTextColor(color);
		textView.setPaddingRelative(sidePadding, sidePadding, sidePadding, sidePadding);
		textView.setText(message);
		return textView;
	}

	/**
	 * False means textColor has not been filled yet.
	 */
	public boolean textColorResolved;
	public int textColor;

	/**
	 * Return either text view or image view for the multiple choice or flashcard options
	 * @param entry answer whose value for {@code fieldName} is shown
	 * @param fieldName String key (field) of the value to show
	 * @param simpleLoad load images with loadImage() instead of the crossfading request
	 */
	public final View createChoiceView(Answer entry, String fieldName, int sidePadding, int minFontSize, int maxFontSize, boolean simpleLoad) {
		if (entry == null || fieldName == null) {
			return null;
		}

		// Types 0, 2, 6 and 7 render as text, 1 and 4 as images, and 8 as text only when the
		// stored value is a Double. Every other case returns null, so callers must handle a
		// missing view.
		int item = entry.getType(fieldName);
		switch (item) {
			case 0:
			case 2:
			case 6:
			case 7:
				return createTextView(sidePadding, minFontSize, maxFontSize, entry.getText(e0(), fieldName));

			case 1:
			case 4:
				int image = entry.getImageResource(fieldName);
				// Type 1 scales the image to fit while keeping its aspect ratio; type 4 uses
				// CENTER_INSIDE, which only shrinks and never enlarges.
				return createImageView(image, sidePadding,
						item == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_INSIDE, true, simpleLoad);

			case 5:
				entry.getValue(fieldName);
				return null;

			case 8:
				Object number = entry.getValue(fieldName);
				if (number instanceof Double) {
					// DecimalFormat uses the default locale's grouping, so 1234.5 shows as 1,234.5
					// in an English locale.
					return createTextView(sidePadding, minFontSize, maxFontSize, new DecimalFormat().format(number));
				}
				break;

			default:
				break;
		}
		return null;
	}

	public final QuestionGame getQuizMode() {
		// Returns null when n is unset instead of failing on the lookup.
		if (n != null) {
			return ModeFactory.getTestMode(n.getString("quiz-mode-name"));
		}
		return null;
	}

	/**
	 * Unlike getQuizMode, this reads n without a null check, so the keys from createQuestionArgs
	 * must be present. The mode, id and saved Bundle go into the factory so the created state can
	 * be restored. The result is also kept in viewModel for W.
	 */
	public final CardStateBase getViewModel(Class<? extends CardStateBase> stateClass, Bundle savedInstanceState) {
		String mode = n.getString("quiz-mode-name");
		int questionId = n.getInt("question-id");
		com.google.android.gms.internal.consent_sdk.x_2 factory =
				new com.google.android.gms.internal.consent_sdk.x_2();
		factory.j = mode;
		factory.i = questionId;
		factory.k = savedInstanceState; // saved instance wrapped up in factory
		return viewModel = (CardStateBase) new androidx.lifecycle.a1_2(this, factory).a(stateClass);
	}

	public final void loadImage(int imageRes, ImageView imageView) {
		k_2 activity = c0();
		com.bumptech.glide.o_2 thumbnail = (com.bumptech.glide.o_2) com.bumptech.glide.c_2.b(activity).m
				.c(activity).o(imageRes).m();
		f4.b_2 requestOptions = new f4.b_2();
		requestOptions.i = new a4.b_2(24, false);
		thumbnail.F(requestOptions).A(imageView);
	}

	public void onAutoAnswer() {}

	public void onHighlightCorrect() {}
}
