/*
 * Drives one question whose answer is spelled into a row of letter places with a set of letter
 * buttons. onCreate fetches the AnswerState view model and rebuilds the question's letters and
 * cells when the language or answer text differ from those saved in it. It then wraps each letter
 * and each letter place in its own observable holder. onCreateView binds the views, wires click
 * listeners and observers, and builds the answer row from the question's cells; the done state
 * decides whether the finished layout is shown straight away. animateWin and animateFlyAway play
 * the end of a question, and setInputEnabled switches clickability between the answering phase and
 * the finished phase.
 */
package quiz;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.e0_2;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.LetterPlacesLayout;
import com.google.android.gms.internal.ads.QuizPageBinding;

import resources.ColorStateLists;
import app.data.CellType;
import app.data.LetterQuestion;
import app.data.Question;
import elements.Answer;
import app.views.LetterPlaceLayoutParams;
import app.main.SoundPlayer;
import app.modes.HintStore;
import ui.ClickAdapter;
import app.util.Layout;
import app.util.Patterns;
import widget.CompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LettersFragment extends BaseQuizFragment {
    /**
     * Set in onCreate. onCreateView and setInputEnabled dereference it without a null check, so it
     * must exist before any view is built.
     */
    public AnswerState quizState;
    /**
     * Non-null only between onCreateView and onDestroyView. animateWin, animateFlyAway and
     * setInputEnabled check it because they can run while no view exists.
     */
    public QuizPageBinding binding;
    public View questionView;
    /**
     * Holds the two info text views in layout order. Revealed info number idx is shown in entry
     * idx % size.
     */
    public List infoViews;
    /**
     * Filled only when the question isn't already finished at view creation and stays null
     * otherwise, so every loop over it checks for null.
     */
    public ArrayList letterButtons;
    /**
     * Built in cell order in onCreateView. The click listener on entry i refers to letterPlaceList
     * entry i.
     */
    public ArrayList letterPlaceViews;
    public ColorStateList letterPlaceTint;
    public ColorStateList wrongTint;
    public ColorStateList letterButtonTint;
    public int labelColor;
    public int letterPlaceWidth;
    public int letterPlaceHeight;
    public int letterPlaceSpace;
    public int hardColor;
    public int goldColor;
    /**
     * All sizes below are pixel values read from dimension resources in onCreate and reused for
     * every view built in onCreateView and flushLabel.
     */
    public int smallestFontSize;
    public int maxFontSize;
    public int minFontSize;
    public int questionFontSize;
    /**
     * Read from the "hard-flag" argument in onCreate.
     */
    public boolean hardMode;

    /**
     * Returning null here and from onCreateAnimation below means no custom animator or animation
     * is supplied for fragment transitions.
     */
    @Override
    public final Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public final void onAutoAnswer() {
        // A null state means onCreate hasn't run, so an auto answer is ignored.
        if (quizState != null) {
            // A second auto answer after the win moves on: a finished question flies away to the
            // next one instead of being filled again.
            if (quizState.done) {
                animateFlyAway();
            } else {
                // autoFillCorrect has to run before animateWin, because animateWin does nothing
                // unless quizState.done is already set.
                quizState.autoFillCorrect();
                animateWin();
            }
        }
    }

    /**
     * Does nothing until quizState.done is set and a view exists. It makes every letter button and
     * letter place unclickable and colors the places gold, then slides binding.k in and makes it
     * clickable. It slides binding.n and binding.o out, and binding.l as well when it is visible.
     * binding.j is shown when the question has a first entry, and the win sound plays.
     */
    public final void animateWin() {
        if (quizState.done && binding != null) {
            QuizHostFragment host = getQuizHost();
            if (host != null) {
                host.showFloatingFeedback(true, false, null);
            }
            // Lock down letter buttons and show gold
            if (letterButtons != null) {
                // The loop checks for null first because letterButtons is never built when the
                // view was created for a question that was already finished.
                int len = letterButtons.size();
                for (int i = 0; i != len; i++) {
                    ((View) letterButtons.get(i)).setClickable(false);
                }
            }
            if (letterPlaceViews != null) {
                int len = letterPlaceViews.size();
                for (int i = 0; i != len; i++) {
                    TextView lp = (TextView) letterPlaceViews.get(i);
                    lp.setClickable(false);
                    lp.setTextColor(goldColor);
                }
            }
            ((Button) binding.o).setClickable(false);
            ((Button) binding.l).setClickable(false);

            // Slide the answer area out and show continue
            LetterQuestion question = (LetterQuestion) quizState.entry;
            int animRes = R.anim.slide_in_right;
            Animation animIn = AnimationUtils.loadAnimation(requireContext(), animRes);
            animRes = R.anim.slide_out_left;
            Animation animOut = AnimationUtils.loadAnimation(requireContext(), animRes);
            // A second instance is loaded from the same resource so binding.n and binding.o each
            // run their own Animation object.
            Animation animOutHeader = AnimationUtils.loadAnimation(requireContext(), animRes);

            ((Button) binding.k).setVisibility(View.VISIBLE);
            ((Button) binding.k).startAnimation(animIn);
            ((Button) binding.k).setClickable(true);

            // setFillAfter keeps the slid-out views at their end position instead of snapping
            // back, since their visibility stays VISIBLE.
            animOut.setFillAfter(true);
            ((LetterPlacesLayout) binding.n).startAnimation(animOut);

            animOutHeader.setFillAfter(true);
            ((Button) binding.o).startAnimation(animOutHeader);

            // binding.l is animated out only if it is visible. Otherwise it stays hidden and needs
            // no animation.
            boolean infoStatus = ((Button) binding.l).getVisibility() == View.VISIBLE;
            if (infoStatus) {
                animRes = R.anim.slide_out_left;
                animOutHeader = AnimationUtils.loadAnimation(requireContext(), animRes);
                animOutHeader.setFillAfter(true);
                ((Button) binding.l).startAnimation(animOutHeader);
            }

            // Show wiki if available
            Question quizQuestion = quizState.entry;
            // A non-null first entry is the only condition for revealing binding.j. A missing
            // question gives null and leaves it as it was.
            Answer answer = quizQuestion != null ? quizQuestion.entryAt(0) : null;
            if (answer != null) {
                animRes = R.anim.slide_in_right;
                animIn = AnimationUtils.loadAnimation(requireContext(), animRes);
                ((Button) binding.j).setVisibility(View.VISIBLE);
                ((Button) binding.j).startAnimation(animIn);
                ((Button) binding.j).setClickable(true);
            }

            // The sound plays even when no host is attached.
            SoundPlayer.play(R.raw.win);
        }
    }

    /**
     * Does nothing without a view. binding.k is made unclickable before the host advances, so
     * further taps on it are no longer dispatched as clicks. The fly sound plays even when no host
     * is attached.
     */
    public final void animateFlyAway() {
        if (binding == null) {
            return;
        }
        ((Button) binding.k).setClickable(false);
        QuizHostFragment host = getQuizHost();
        if (host != null) {
            host.showFloatingFeedback(true, true, null);
            host.advanceQuestion(false);
        }
        SoundPlayer.play(R.raw.fly);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first because every later step in onCreate, and all of onCreateView, reads
        // quizState.
        quizState = (AnswerState) getViewModel(AnswerState.class, savedInstanceState);

        if (getQuizMode() != null) {
            LetterQuestion question = (LetterQuestion) quizState.entry;
            if (question != null) {
                question.selectedEntry();
            }
        }

        // The local quizState below refers to the same object as the field. The lists taken from
        // it are mutated in place, so the view model sees every change.
        Context context = requireContext();
        Resources resources = context.getResources();
        AnswerState quizState = this.quizState;
        ArrayList letterPlaceList = quizState.letterPlaceList;
        ArrayList letterList = quizState.letterList;
        LetterQuestion question = (LetterQuestion) quizState.entry;
        if (question != null) {
            ArrayList cells = question.cells;
            ArrayList letters = question.letters;
            String answerText;
            // The answer text is recomputed on every creation and compared with the saved one to
            // decide whether the letter data is still valid.
            Answer answer = question.selectedEntry();
            String name = question.answerField;
            // Kind 0 is resolved through getResId and getString. Any other kind is read through
            // getText.
            if (answer.getKind(name) == 0) {
                int resId = answer.getResId(name);
                answerText = context.getString(resId);
            } else {
                answerText = answer.getText(context, name).toString();
            }
            String langId = context.getString(R.string.lang_id);
            String saved = this.quizState.langId;
            // Letters are rebuilt when the language or the answer text has changed
            if (saved != null && saved.equals(langId)
                    && (saved = this.quizState.answerString) != null && saved.equals(answerText)) {
                // With an unchanged language and answer, letterList and letterPlaceList keep their
                // saved holders, so the size checks below skip rebuilding them.
                question.fillLetters(context);
            } else {
                // letters and cells are emptied before fillLetters so it starts from empty lists.
                // Clearing letterList and letterPlaceList makes the blocks below build fresh
                // holders. Saving answerString and langId records which answer the new holders
                // belong to.
                letters.clear();
                cells.clear();
                question.fillLetters(context);
                letterList.clear();
                letterPlaceList.clear();
                this.quizState.answerString = answerText;
                this.quizState.langId = langId;
            }
            // Each letter gets a WordEntry whose index is its position in letters; for example,
            // letters [A, B] give entries (A, 0) and (B, 1). Each entry is wrapped in its own e0_2
            // holder, and the list order matches the letter button order used in onCreateView.
            if (letterList.size() == 0) {
                int i = 0;
                String[] stringArr = (String[]) letters.toArray(new String[0]);
                int length = stringArr.length;
                while (i < length) {
                    WordEntry wordEntry = new WordEntry(stringArr[i], i);
                    e0_2 holder = new e0_2();
                    holder.k(wordEntry);
                    letterList.add(holder);
                    i++;
                }
            }
            // Only LETTER_PLACE cells get a model. placeIndex counts places alone, so for cells [LABEL,
            // PLACE, GAP, PLACE] the places get indices 0 and 1. These indices must match the
            // order of letterPlaceViews built in onCreateView.
            if (letterPlaceList.size() == 0) {
                int placeIndex = 0;
                int length = cells.size();
                for (int idx = 0; idx < length; idx++) {
                    Pair cell = (Pair) cells.get(idx);
                    if (cell.first == CellType.LETTER_PLACE) {
                        LetterPlace letterPlace = new LetterPlace((String) cell.second, placeIndex);
                        e0_2 holder = new e0_2();
                        holder.k(letterPlace);
                        letterPlaceList.add(holder);
                        placeIndex++;
                    }
                }
            }
        }
        // getArguments() must be non-null here, or this line throws a NullPointerException.
        hardMode = getArguments().getBoolean("hard-flag");
        // Tints and colors are resolved once per fragment and applied to letter places, labels and
        // the gold win color.
        letterPlaceTint = ColorStateLists.get(context, R.color.letter_place_tint);
        wrongTint = ColorStateLists.get(context, R.color.quiz_button_tint_wrong);
        letterButtonTint = ColorStateLists.get(context, R.color.letter_button_tint);
        labelColor = Patterns.resolveColor(context, R.attr.colorLetterLabel, R.color.colorLightPrimaryDark);
        goldColor = context.getColor(R.color.colorGold);
        hardColor = context.getColor(R.color.colorLetterHard);
        smallestFontSize = resources.getDimensionPixelSize(R.dimen.smallest_font_size);
        questionFontSize = resources.getDimensionPixelSize(R.dimen.question_font_size);
        letterPlaceWidth = resources.getDimensionPixelSize(R.dimen.letter_place_width);
        letterPlaceHeight = resources.getDimensionPixelSize(R.dimen.letter_place_height);
        letterPlaceSpace = resources.getDimensionPixelSize(R.dimen.letter_place_space);
        minFontSize = resources.getDimensionPixelSize(R.dimen.letter_place_min_text_size);
        maxFontSize = resources.getDimensionPixelSize(R.dimen.letter_place_max_text_size);
    }

    /**
     * Each required view is looked up in turn, with i holding the id being checked. The first
     * missing view skips every nested block and reaches the exception at the end, which names that
     * id. The binding is built and the screen filled only when every lookup succeeds.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_letters_mode, container, false);
        int i = R.id.button_wiki;
        Button wikiBtn = (Button) com.bumptech.glide.d_2.e(rootView, R.id.button_wiki);
        if (wikiBtn != null) {
            i = R.id.continue_button;
            Button continueBtn = (Button) com.bumptech.glide.d_2.e(rootView, R.id.continue_button);
            if (continueBtn != null) {
                i = R.id.guideline1;
                Guideline guide1 = (Guideline) com.bumptech.glide.d_2.e(rootView, R.id.guideline1);
                if (guide1 != null) {
                    i = R.id.guideline2;
                    Guideline guide2 = (Guideline) com.bumptech.glide.d_2.e(rootView, R.id.guideline2);
                    if (guide2 != null) {
                        i = R.id.info_hint;
                        Button infoBtn = (Button) com.bumptech.glide.d_2.e(rootView, R.id.info_hint);
                        if (infoBtn != null) {
                            i = R.id.info_view1;
                            TextView infoText1 = (TextView) com.bumptech.glide.d_2.e(rootView, R.id.info_view1);
                            if (infoText1 != null) {
                                i = R.id.info_view2;
                                TextView infoText2 = (TextView) com.bumptech.glide.d_2.e(rootView, R.id.info_view2);
                                if (infoText2 != null) {
                                    i = R.id.letter_places;
                                    LetterPlacesLayout placesLayout = (LetterPlacesLayout) com.bumptech.glide.d_2
                                            .e(rootView, R.id.letter_places);
                                    if (placesLayout != null) {
                                        i = R.id.letters;
                                        LetterPlacesLayout lettersLayout = (LetterPlacesLayout) com.bumptech.glide.d_2
                                                .e(rootView, R.id.letters);
                                        if (lettersLayout != null) {
                                            i = R.id.open_hint;
                                            Button openBtn = (Button) com.bumptech.glide.d_2.e(rootView, R.id.open_hint);
                                            if (openBtn != null) {
                                                i = R.id.question_view;
                                                FrameLayout questionContainer = (FrameLayout) com.bumptech.glide.d_2
                                                        .e(rootView, R.id.question_view);
                                                if (questionContainer != null) {
                                                    this.binding = new QuizPageBinding(
                                                            (ConstraintLayout) rootView,
                                                            wikiBtn, continueBtn, infoBtn,
                                                            infoText1, infoText2,
                                                            placesLayout, lettersLayout,
                                                            openBtn, questionContainer);
                                                    this.infoViews = Arrays.asList(new TextView[]{infoText1, infoText2});
                                                    // binding.i is returned as the root on both return
                                                    // paths. The four listeners pass task numbers 0 to 3
                                                    // for binding.k, binding.o, binding.l and binding.j,
                                                    // and GameTaskRunnable decides what each number
                                                    // does.
                                                    ConstraintLayout content = (ConstraintLayout) this.binding.i;
                                                    ((Button) this.binding.k).setOnClickListener(
                                                            new ClickAdapter(new GameTaskRunnable(this, 0)));
                                                    ((Button) this.binding.o).setOnClickListener(
                                                            new ClickAdapter(new GameTaskRunnable(this, 1)));
                                                    ((Button) this.binding.l).setOnClickListener(
                                                            new ClickAdapter(new GameTaskRunnable(this, 2)));
                                                    ((Button) this.binding.j).setOnClickListener(
                                                            new ClickAdapter(new GameTaskRunnable(this, 3)));
                                                    LetterQuestion question = (LetterQuestion) quizState.entry;
                                                    // With no question, only the listeners are set. No
                                                    // letter views, observers or hint observer are
                                                    // created.
                                                    if (question == null)
                                                        return content;
                                                    View qView = createQuestionView(
                                                            question, smallestFontSize, questionFontSize);
                                                    this.questionView = qView;
                                                    // createQuestionView may return null, in which case
                                                    // the question container stays empty.
                                                    if (qView != null) {
                                                        ((FrameLayout) binding.p).addView(qView);
                                                    }
                                                    // A question already finished (done in the view
                                                    // model or answered on the question) is rebuilt
                                                    // straight into its end state without animation. The
                                                    // answer and hint controls are hidden, and binding.k
                                                    // is visible but clickable only if the question
                                                    // isn't answered.
                                                    if (quizState.done || question.answered) {
                                                        ((LetterPlacesLayout) binding.n).setVisibility(View.GONE);
                                                        ((Button) binding.o).setVisibility(View.GONE);
                                                        ((Button) binding.l).setVisibility(View.GONE);
                                                        ((Button) binding.k).setVisibility(View.VISIBLE);
                                                        ((Button) binding.k).setClickable(!question.answered);

                                                        Question qq = quizState.entry;
                                                        Answer entry = qq != null ? qq.entryAt(0) : null;
                                                        if (entry != null) {
                                                            ((Button) binding.j).setVisibility(View.VISIBLE);
                                                            ((Button) binding.j).setClickable(true);
                                                        } else {
                                                            ((Button) binding.j).setVisibility(View.GONE);
                                                        }
                                                        // done is forced true here because this branch can
                                                        // be reached through question.answered alone. The
                                                        // gold color below and setInputEnabled then both see
                                                        // the finished state.
                                                        quizState.autoFillCorrect();
                                                        quizState.done = true;
                                                    } else {
                                                        LetterPlacesLayout lp = (LetterPlacesLayout) binding.n;
                                                        letterButtons = new ArrayList();
                                                        // Letter buttons are collected from the layout's
                                                        // children in order. Button idx is assumed to pair
                                                        // with letterList entry idx, both for its listener
                                                        // and in setInputEnabled.
                                                        Layout.collectChildViews(letterButtons, lp);
                                                        // The third AnswerClickListener argument is 0 for
                                                        // letter buttons and 1 for letter places. Button idx
                                                        // passes idx, which must address the matching
                                                        // letterList entry.
                                                        for (int idx = 0; idx < letterButtons.size(); idx++) {
                                                            ((Button) letterButtons.get(idx))
                                                                    .setOnClickListener(new AnswerClickListener(this, idx, 0));
                                                        }
                                                        // Observers are registered against
                                                        // getViewLifecycleOwner(), which ties them to the
                                                        // view's lifecycle rather than the fragment's. Each
                                                        // letter holder gets StateObserver kind 1.
                                                        for (int idx = 0; idx < quizState.letterList.size(); idx++) {
                                                            ((e0_2) quizState.letterList.get(idx))
                                                                    .e(getViewLifecycleOwner(), new StateObserver(this, 1));
                                                        }
                                                        if (binding != null) {
                                                            // The label is the OPEN string plus a second line,
                                                            // styled with the button's current text size passed
                                                            // for both size arguments.
                                                            String text = getString(R.string.OPEN);
                                                            com.bumptech.glide.AppState.getConfig().getClass();
                                                            text = text + "\n10$";
                                                            int textSize = (int) ((Button) binding.o).getTextSize();
                                                            ((Button) binding.o).setText(Patterns.styledText(requireContext(), text, textSize, textSize));
                                                        }
                                                        // binding.l appears once at least one info was
                                                        // revealed or a first info exists. It stays enabled
                                                        // only while info number infoCounter exists; for
                                                        // example, infoCounter 2 enables it only if
                                                        // hasInfo(2).
                                                        if (quizState.infoCounter > 0 || quizState.hasInfo(0)) {
                                                            if (binding != null) {
                                                                String info = getString(R.string.Info);
                                                                com.bumptech.glide.AppState.getConfig().getClass();
                                                                info = info + "\n5$";
                                                                int textSize = (int) ((Button) binding.l).getTextSize();
                                                                ((Button) binding.l).setText(Patterns.styledText(requireContext(), info, textSize, textSize));
                                                                ((Button) binding.l).setEnabled(
                                                                        quizState.hasInfo(quizState.infoCounter));
                                                                ((Button) binding.l).setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }
                                                    // Revealed infos are restored on every rebuild. Info
                                                    // idx goes to infoViews[idx % 2], so with
                                                    // infoCounter 3 info 2 overwrites info 0 in the
                                                    // first view.
                                                    if (infoViews != null && !infoViews.isEmpty()) {
                                                        for (int idx = 0; idx < quizState.infoCounter; idx++) {
                                                            TextView tv = (TextView) infoViews.get(idx % infoViews.size());
                                                            if (tv != null) {
                                                                tv.setText(quizState.getInfoText(requireContext(), idx));
                                                                tv.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                    }
                                                    // The answer row is laid into binding.m. Consecutive
                                                    // LABEL cells are merged in labelBuf, with "-" shown
                                                    // as an em dash, and flushed as one Label before the
                                                    // next non-label cell.
                                                    LetterPlacesLayout target = (LetterPlacesLayout) binding.m;
                                                    if (((LetterQuestion) quizState.entry) != null) {
                                                        letterPlaceViews = new ArrayList();
                                                        StringBuilder labelBuf = new StringBuilder(10);
                                                        ArrayList quizCells = ((LetterQuestion) quizState.entry).cells;
                                                        int size = quizCells.size();
                                                        for (int idx = 0; idx < size; idx++) {
                                                            Pair cell = (Pair) quizCells.get(idx);
                                                            boolean isLabel;
                                                            if (cell.first == CellType.LABEL) {
                                                                String labelText = ((String) cell.second).equals("-")
                                                                        ? "\u2014" : (String) cell.second;
                                                                labelBuf.append(labelText);
                                                                isLabel = true;
                                                            } else {
                                                                isLabel = false;
                                                            }
                                                            if (isLabel) {
                                                                continue;
                                                            }
                                                            // Flushing before every non-label cell keeps each
                                                            // label run ahead of the cell that follows it in the
                                                            // row.
                                                            flushLabel(target, labelBuf);
                                                            int cellType = ((CellType) cell.first).ordinal();
                                                            // Ordinal 0 builds a single-line, centered letter
                                                            // place sized letterPlaceWidth by letterPlaceHeight.
                                                            // Its text starts at maxFontSize and auto-sizes down
                                                            // to minFontSize in steps of 2 px, since unit 0 is
                                                            // COMPLEX_UNIT_PX.
                                                            if (cellType == 0) {
                                                                CompatTextView letterPlace = new CompatTextView(requireContext(), null);
                                                                letterPlace.setBackgroundResource(R.drawable.letter_place_background);
                                                                letterPlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxFontSize);
                                                                int minSize = minFontSize;
                                                                int maxSize = maxFontSize;
                                                                if (Build.VERSION.SDK_INT >= 27) {
                                                                    letterPlace.setAutoSizeTextTypeUniformWithConfiguration(
                                                                            minSize, maxSize, 2, 0);
                                                                } else {
                                                                    letterPlace.setAutoSizeTextTypeUniformWithConfiguration(
                                                                            minSize, maxSize, 2, 0);
                                                                }
                                                                // SRC_ATOP draws the tint only over the pixels of
                                                                // the background drawable, so the place shape keeps
                                                                // its outline.
                                                                o0.i0_2.f(letterPlace, letterPlaceTint);
                                                                o0.i0_2.setBackgroundTintMode(letterPlace, PorterDuff.Mode.SRC_ATOP);
                                                                letterPlace.setMaxLines(1);
                                                                letterPlace.setGravity(Gravity.CENTER);
                                                                // Rebuilding an already finished view colors places
                                                                // gold right away, matching what animateWin does on
                                                                // a live win.
                                                                if (quizState.done) {
                                                                    letterPlace.setTextColor(goldColor);
                                                                }
                                                                letterPlaceViews.add(letterPlace);
                                                                LetterPlaceLayoutParams placeParams = new LetterPlaceLayoutParams(
                                                                        letterPlaceWidth,
                                                                        letterPlaceHeight, 0);
                                                                target.addView(letterPlace, placeParams);
                                                            } else if (cellType == 2) {
                                                                // The other handled ordinals add Space views.
                                                                // Ordinal 2 adds a zero-size space with flag 3, and
                                                                // ordinals 3 and 4 add a letterPlaceSpace-wide space
                                                                // with flags 2 and 5. Ordinal 1 and any other value
                                                                // add nothing.
                                                                LetterPlaceLayoutParams breakParams = new LetterPlaceLayoutParams(
                                                                        0, 0, 3);
                                                                target.addView(new Space(requireContext()), breakParams);
                                                            } else if (cellType == 3) {
                                                                LetterPlaceLayoutParams gapParams = new LetterPlaceLayoutParams(
                                                                        letterPlaceSpace, 0, 2);
                                                                target.addView(new Space(requireContext()), gapParams);
                                                            } else if (cellType == 4) {
                                                                LetterPlaceLayoutParams gapParams = new LetterPlaceLayoutParams(
                                                                        letterPlaceSpace, 0, 5);
                                                                target.addView(new Space(requireContext()), gapParams);
                                                            }
                                                        }
                                                        // Flushes a label run that ends the row, which the
                                                        // in-loop flush never reaches.
                                                        flushLabel(target, labelBuf);
                                                        // letterPlaceViews is indexed with the same idx as
                                                        // letterPlaceList. There must be at least as many
                                                        // place views as place holders, or get throws
                                                        // IndexOutOfBoundsException.
                                                        for (int idx = 0; idx < quizState.letterPlaceList.size(); idx++) {
                                                            ((e0_2) quizState.letterPlaceList.get(idx))
                                                                    .e(getViewLifecycleOwner(), new StateObserver(this, 2));
                                                            ((TextView) letterPlaceViews.get(idx))
                                                                    .setOnClickListener(new AnswerClickListener(this, idx, 1));
                                                        }
                                                    }
                                                    // StateObserver kind 0 watches the shared HintStore
                                                    // hints, alongside kind 1 for letters and kind 2 for
                                                    // letter places above.
                                                    HintStore.INSTANCE.hints.e(
                                                            getViewLifecycleOwner(),
                                                            new StateObserver(this, 0));
                                                    return content;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. The message names the resource of the last
        // id tried; for example, a missing letters layout reports R.id.letters.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Removes the listeners and every view reference so the fragment, which can outlive its view,
     * holds none of them. quizState is kept for the next onCreateView.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            ((Button) binding.k).setOnClickListener(null);
            ((Button) binding.o).setOnClickListener(null);
            ((Button) binding.l).setOnClickListener(null);
            ((Button) binding.j).setOnClickListener(null);
            binding = null;
        }
        questionView = null;
        infoViews = null;
        letterButtons = null;
        letterPlaceViews = null;
    }

    /**
     * The parameter enables or blocks touches depending on the phase. Once done, only binding.k
     * and binding.j follow it and the answer controls stay off. Before that, binding.k and
     * binding.j stay off while binding.o, binding.l and unsolved letter buttons follow it.
     */
    @Override
    public final void setInputEnabled(boolean visible) {
        if (binding != null) {
            View btn = (Button) binding.k;
            if (quizState.done) {
                btn.setClickable(visible);
                ((Button) binding.j).setClickable(visible);
                ((Button) binding.o).setClickable(false);
                ((Button) binding.l).setClickable(false);
                // letterButtons is null when the view was built for an already finished question,
                // so the loop is skipped.
                if (letterButtons != null) {
                    int len = letterButtons.size();
                    for (int i = 0; i != len; i++) {
                        ((Button) letterButtons.get(i)).setClickable(false);
                    }
                }
            } else {
                btn.setClickable(false);
                ((Button) binding.j).setClickable(false);
                ((Button) binding.o).setClickable(visible);
                ((Button) binding.l).setClickable(visible);
                if (letterButtons != null) {
                    for (int i = 0; i < letterButtons.size(); i++) {
                        View btnc = (Button) letterButtons.get(i);
                        if (btnc != null) {
                            // A button changes only if its WordEntry isn't solved, so solved
                            // letters keep their current clickability. Buttons past letterList's
                            // size are never touched.
                            boolean hasValue = false;
                            if (i >= 0 && i < quizState.letterList.size()) {
                                hasValue = !((WordEntry) ((e0_2) quizState.letterList.get(i)).d()).solved;
                            }
                            if (hasValue)
                                btnc.setClickable(visible);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns the buffered text into one Label sized between minFontSize and maxFontSize in
     * labelColor, appends it to target and empties the buffer. An empty buffer adds nothing, so
     * calling it between adjacent non-label cells has no effect.
     */
    public final void flushLabel(LetterPlacesLayout target, StringBuilder labelBuf) {
        if (labelBuf.length() > 0) {
            CharSequence labelText = labelBuf.toString();
            Label labelView = new Label(requireContext());
            float smallFont = minFontSize;
            float largeFont = maxFontSize;
            labelView.setMinFontSize(smallFont);
            labelView.setMaxFontSize(largeFont);
            labelView.setTextColor(labelColor);
            CharSequence labelSeq = labelText;
            String text = labelSeq.toString();
            labelView.setText(text);
            labelView.setPaddingRelative(0, 0, 0, 0);
            labelView.setGravity(Gravity.START);
            target.addView(labelView);
            // Resetting the length lets the same builder collect the next run of labels.
            labelBuf.setLength(0);
        }
    }
}
