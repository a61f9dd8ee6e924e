/*
 * Shows an ordering question on six answer buttons and scores taps against the question's current
 * step. O must run first: it fetches the MultipleChoiceState and builds the tints and sizes. P
 * then inflates the layout, binds the buttons, renders the answers and replays earlier marks from
 * disabledButtons. A tap goes through onAnswerSelected and markAnswer. A correct tap advances the
 * question's position until getSelectedIndex turns negative, then the state is marked done and the
 * host moves on. R unbinds everything, and after that every method that checks binding does
 * nothing.
 */
package quiz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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
import com.dralerex.quiz.views.ScalableTextView;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.consent_sdk.c_2;

import elements.Answer;
import app.data.OrderQuestion;
import app.data.Question;
import app.data.QuizOption;
import app.store.ActionClickListener;
import logging.Logger;
import app.main.SoundPlayer;
import app.modes.HintStore;
import app.util.Patterns;
import ui.ClickAdapter;
import ui.StaggeredPropagation;

/**
 * Sequential page with six answer buttons; buttons already tried are stored in the view
 * model, so marks survive recreation.
 */
public class SequentialFragment extends BaseQuizFragment {
    /**
     * Pixel sizes read from dimension resources in O and handed to createChoiceView for each
     * answer view.
     */
    public int answerFontSize;
    public int smallestFontSize;
    /**
     * Slot i holds the button for answer i of the question. It is filled in P and nulled in R, so
     * the entries are usable only while binding is non-null.
     */
    public final ViewGroup[] answerButtons = new ViewGroup[6];
    public int answerPadding;
    public c_2 binding;
    /**
     * All three filters tint button backgrounds with MULTIPLY, so the colour multiplies the
     * drawable's own pixels instead of replacing them. They are built in O.
     */
    public PorterDuffColorFilter correctFilter;
    public PorterDuffColorFilter defaultFilter;
    public MultipleChoiceState quizState;
    public PorterDuffColorFilter wrongFilter;

    /**
     * Uses this page's padding and font sizes; cluster is the field the answer text is read from,
     * which P passes as the question's answerField.
     */
    public View createAnswerView(Answer answer, String cluster) {
        return createChoiceView(answer, cluster, this.answerPadding, this.smallestFontSize, this.answerFontSize, false);
    }

    /**
     * Locks every slot and touches each entry, so all six buttons must be bound.
     */
    public final void disableAllAnswerButtons() {
        for (ViewGroup group : answerButtons) {
            group.setClickable(false);
        }
    }

    /**
     * Returns null when the state is missing or holds a question that is not an OrderQuestion;
     * every caller treats null as nothing to act on.
     */
    public final OrderQuestion getCurrentQuestion() {
        if (quizState != null) {
            Question entry = quizState.entry;
            if (entry instanceof OrderQuestion) {
                return (OrderQuestion) entry;
            }
        }
        return null;
    }

    public final void onAnswerSelected(View view) {
        boolean finished;
        OrderQuestion currentQuestion = getCurrentQuestion();
        // Taps are ignored once the state is done, before the view is bound, or when there is no
        // OrderQuestion.
        if (!quizState.done && binding != null && currentQuestion != null) {
            // find the index of the tapped answer button
            ViewGroup[] viewGroups = answerButtons;
            int i = 0;
            int length = viewGroups.length;
            // A null view, or one not found in answerButtons, yields -1, and the range check below
            // turns that into a no-op.
            if (view == null) {
                i = -1;
            } else {
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (viewGroups[i] == view) {
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (i >= 0 && i < answerButtons.length) {
                // markAnswer locks and tints the button and records it in disabledButtons, whether
                // the tap was right or wrong.
                boolean correct = markAnswer(i);
                if (correct) {
                    Question entry = quizState.entry;
                    if (entry != null && entry.flags.contains(QuizOption.BONUS_HINTS_FOR_CORRECT_ANSWER)) {
                        HintStore.INSTANCE.addHints(1);
                    }
                    // A correct tap moves the question to its next step, and the tried set is
                    // cleared so each step starts with no marks.
                    currentQuestion.position++;
                    this.quizState.disabledButtons.clear();
                    // Only slots the question still reports as unused are unlocked and reset to
                    // the default tint; the other slots keep their state.
                    for (int j = 0; j < answerButtons.length; j++) {
                        if (currentQuestion.isUnused(j)) {
                            answerButtons[j].setClickable(true);
                            Drawable background = answerButtons[j].getBackground();
                            if (background != null) {
                                background.setColorFilter(this.defaultFilter);
                            }
                        }
                    }
                    // A negative selected index after advancing means no step is left, so the
                    // state is marked done and every button is locked; otherwise the question text
                    // switches to the next answer's question field.
                    if (currentQuestion.getSelectedIndex() < 0) {
                        this.quizState.done = true;
                        disableAllAnswerButtons();
                        finished = true;
                    } else {
                        Answer answer = currentQuestion.entryAt(currentQuestion.getSelectedIndex());
                        if (answer != null) {
                            ((ScalableTextView) this.binding.h).setText(answer.getText(e0(), currentQuestion.questionField));
                        }
                        finished = false;
                    }
                } else {
                    finished = false;
                }
                QuizHostFragment quizFragment = getQuizHost();
                if (quizFragment != null) {
                    // Feedback appears for a wrong tap or the final correct one, not for
                    // intermediate correct steps, and only the final one advances to the next
                    // question.
                    if (finished || !correct) {
                        quizFragment.showFloatingFeedback(finished, true, null);
                    }
                    if (finished) {
                        quizFragment.advanceQuestion(false);
                    }
                }
                if (correct) {
                    SoundPlayer.play(R.raw.win);
                    return;
                }
                SoundPlayer.play(R.raw.wrong);
            }
        }
    }

    /**
     * Returns whether slot i is the question's selected index; an out-of-range or unbound slot
     * returns false and changes nothing. The contains check keeps disabledButtons free of
     * duplicates when P replays marks for restored slots.
     */
    public final boolean markAnswer(int i) {
        View view;
        if (i >= 0) {
            ViewGroup[] viewGroups = answerButtons;
            if (i < viewGroups.length && (view = viewGroups[i]) != null) {
                view.setClickable(false);
                if (!this.quizState.disabledButtons.contains(i)) {
                    this.quizState.disabledButtons.add(Integer.valueOf(i));
                }
                boolean correct = false;
                Question entry = this.quizState.entry;
                if (entry != null && entry.getSelectedIndex() == i) {
                    correct = true;
                }
                PorterDuffColorFilter filter = correct ? this.correctFilter : this.wrongFilter;
                Drawable background = view.getBackground();
                if (background != null) {
                    background.setColorFilter(filter);
                }
                if (correct) {
                    // The correct button shrinks to 20% and fades out over 400 ms after a 133 ms
                    // delay, and the listener receives the view when the animation ends.
                    view.animate().scaleX(0.2f).scaleY(0.2f).alpha(0.0f).setDuration(400L).setStartDelay(133L).setListener(new a2.AnimationEndListener(2, view));
                }
                return correct;
            }
        }
        return false;
    }

    @Override
    public final void O(Bundle bundle) {
        super.O(bundle);
        this.quizState = (MultipleChoiceState) getViewModel(MultipleChoiceState.class, bundle);
        Context context = e0();
        this.defaultFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorButton, R.color.colorLightButton), PorterDuff.Mode.MULTIPLY);
        this.correctFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorButtonCorrect, R.color.colorCorrectAnswer), PorterDuff.Mode.MULTIPLY);
        this.wrongFilter = new PorterDuffColorFilter(Patterns.resolveColor(context, R.attr.colorButtonWrong, R.color.colorWrongAnswer), PorterDuff.Mode.MULTIPLY);
        Resources resources = context.getResources();
        this.answerFontSize = resources.getDimensionPixelSize(R.dimen.answer_font_size);
        this.smallestFontSize = resources.getDimensionPixelSize(R.dimen.smallest_font_size);
        this.answerPadding = resources.getDimensionPixelSize(R.dimen.answer_padding);
    }

    @Override
    public final View P(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // i also serves as the slot counter for the render loop further down.
        int i = 0;
        View inflate = layoutInflater.inflate(R.layout.fragment_six_mode, viewGroup, false);
        int missingId = R.id.answer_button1;
        FrameLayout frameLayout = (FrameLayout) d_2.e(inflate, R.id.answer_button1);
        if (frameLayout != null) {
            missingId = R.id.answer_button2;
            FrameLayout frameLayout2 = (FrameLayout) d_2.e(inflate, R.id.answer_button2);
            if (frameLayout2 != null) {
                missingId = R.id.answer_button3;
                FrameLayout frameLayout3 = (FrameLayout) d_2.e(inflate, R.id.answer_button3);
                if (frameLayout3 != null) {
                    missingId = R.id.answer_button4;
                    FrameLayout frameLayout4 = (FrameLayout) d_2.e(inflate, R.id.answer_button4);
                    if (frameLayout4 != null) {
                        missingId = R.id.answer_button5;
                        FrameLayout frameLayout5 = (FrameLayout) d_2.e(inflate, R.id.answer_button5);
                        if (frameLayout5 != null) {
                            missingId = R.id.answer_button6;
                            FrameLayout frameLayout6 = (FrameLayout) d_2.e(inflate, R.id.answer_button6);
                            if (frameLayout6 != null) {
                                missingId = R.id.guideline;
                                if (((Guideline) d_2.e(inflate, R.id.guideline)) != null) {
                                    missingId = R.id.question_view;
                                    ScalableTextView scalableTextView = (ScalableTextView) d_2.e(inflate, R.id.question_view);
                                    if (scalableTextView != null) {
                                        missingId = R.id.tmp_view;
                                        View tmpView = d_2.e(inflate, R.id.tmp_view);
                                        if (tmpView != null) {
                                            this.binding = new c_2((ConstraintLayout) inflate, frameLayout, frameLayout2, frameLayout3, frameLayout4, frameLayout5, frameLayout6, scalableTextView, tmpView);
                                            ViewGroup[] viewGroups = this.answerButtons;
                                            viewGroups[0] = frameLayout;
                                            viewGroups[1] = frameLayout2;
                                            viewGroups[2] = frameLayout3;
                                            viewGroups[3] = frameLayout4;
                                            viewGroups[4] = frameLayout5;
                                            viewGroups[5] = frameLayout6;
                                            for (ViewGroup group : this.answerButtons) {
                                                // Every button carries the same action 4 on this
                                                // fragment, which is why onAnswerSelected finds the
                                                // tapped slot by comparing views.
                                                group.setOnClickListener(new ClickAdapter(new ActionClickListener(4, this)));
                                            }
                                            OrderQuestion currentQuestion = getCurrentQuestion();
                                            if (currentQuestion != null) {
                                                String answerField = currentQuestion.answerField;
                                                String questionField = currentQuestion.questionField;
                                                // Slots the question no longer lists as unused are
                                                // made INVISIBLE, so they keep their layout space.
                                                // Unused slots get their answer view, and the
                                                // selected slot also supplies the question text.
                                                while (i < this.answerButtons.length) {
                                                    if (!currentQuestion.isUnused(i)) {
                                                        this.answerButtons[i].setVisibility(View.INVISIBLE);
                                                    } else {
                                                        Answer answer = currentQuestion.entryAt(i);
                                                        if (answer != null) {
                                                            View answerView = createAnswerView(answer, answerField);
                                                            if (answerView != null) {
                                                                this.answerButtons[i].addView(answerView);
                                                            }
                                                            if (currentQuestion.getSelectedIndex() == i) {
                                                                ((ScalableTextView) this.binding.h).setText(answer.getText(e0(), questionField));
                                                            }
                                                        }
                                                        // Slots tried before recreation are re-marked
                                                        // through markAnswer, which reapplies the tint and
                                                        // the click lock; the other slots get the default
                                                        // tint.
                                                        if (this.quizState.disabledButtons.contains(i)) {
                                                            markAnswer(i);
                                                        } else {
                                                            Drawable background = this.answerButtons[i].getBackground();
                                                            if (background != null) {
                                                                background.setColorFilter(this.defaultFilter);
                                                            }
                                                        }
                                                    }
                                                    i++;
                                                }
                                            } else {
                                                // With no OrderQuestion nothing is drawn and every
                                                // button is locked.
                                                Logger.warn("question == null");
                                                disableAllAnswerButtons();
                                            }
                                            // A finished state locks the buttons even when the
                                            // question rendered normally.
                                            if (this.quizState.done) {
                                                disableAllAnswerButtons();
                                            }
                                            return (ConstraintLayout) this.binding.a_3;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first view that was not found, which names it in the error.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(missingId));
    }

    @Override
    public final void R() {
        super.R();
        if (this.binding != null) {
            int i = 0;
            while (true) {
                ViewGroup[] viewGroups = this.answerButtons;
                if (i < viewGroups.length) {
                    if (viewGroups[i] != null) {
                        viewGroups[i].setOnClickListener(null);
                    }
                    this.answerButtons[i] = null;
                    i++;
                } else {
                    this.binding = null;
                    return;
                }
            }
        }
    }

    @Override
    public final void setInputEnabled(boolean enabled) {
        if (this.binding != null) {
            int i = 0;
            while (true) {
                ViewGroup[] viewGroups = this.answerButtons;
                if (i < viewGroups.length) {
                    viewGroups[i].setClickable(!this.quizState.disabledButtons.contains(i) && enabled);
                    i++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public final a2.x_2 createEnterTransition(int duration) {
        a2.x_2 transitionRight = new a2.r_2(Gravity.END);
        transitionRight.k = duration;
        w().g = transitionRight;
        return transitionRight;
    }

    @Override
    public final a2.x_2 createExitTransition(int duration, int delay, boolean ignored) {
        if (this.binding == null) {
            return null;
        }
        a2.x_2 fade = new a2.h_2(2, (byte) 0);
        for (ViewGroup viewGroup : this.answerButtons) {
            if (viewGroup.getVisibility() == View.VISIBLE) {
                // The listener is cleared before cancel because ViewPropertyAnimator reports a
                // cancel to its listener as both cancel and end, which would reach the listener
                // markAnswer attached.
                viewGroup.animate().setListener(null).cancel();
                fade.c(viewGroup);
            }
        }
        a2.x_2 slide = new a2.r_2(Gravity.START);
        slide.c(((ScalableTextView) this.binding.h));
        slide.c(((View) this.binding.i));
        a2.d0_2 set = new a2.d0_2();
        set.L(fade);
        set.L(slide);
        set.M(duration);
        set.H(null);
        // A positive delay staggers the targets and stretches the set: duration 300 with delay 100
        // gives a 400 ms set.
        if (delay > 0) {
            set.N(new StaggeredPropagation(set.l, delay, duration));
            set.M(delay + duration);
        }
        w().i = set;
        return set;
    }

    @Override
    public final void onAutoAnswer() {
        OrderQuestion currentQuestion = getCurrentQuestion();
        if (this.binding != null && currentQuestion != null) {
            int selectedIndex = currentQuestion.getSelectedIndex();
            if (selectedIndex >= 0) {
                ViewGroup[] viewGroups = this.answerButtons;
                if (selectedIndex < viewGroups.length) {
                    onAnswerSelected(viewGroups[selectedIndex]);
                }
            }
        }
    }

    @Override
    public final void onHighlightCorrect() {
        OrderQuestion currentQuestion = getCurrentQuestion();
        if (this.binding != null && currentQuestion != null) {
            int selectedIndex = currentQuestion.getSelectedIndex();
            if (selectedIndex >= 0) {
                ViewGroup[] viewGroups = this.answerButtons;
                if (selectedIndex < viewGroups.length) {
                    Drawable background = viewGroups[selectedIndex].getBackground();
                    if (background != null) {
                        background.setColorFilter(this.correctFilter);
                    }
                }
            }
        }
    }
}
