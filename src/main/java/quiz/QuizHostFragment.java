/*
 * Runs one quiz session on screen. It builds a custom toolbar from the quiz options and keeps it
 * current through view-model observers. It swaps the single child fragment in the question
 * container for each question, the game-over result and the mode summary. Answer feedback and
 * question advancing do not change fragments directly: they call scheduleAction, which ORs bits
 * into keyEvents and posts nextRunnable. processPendingEvents then acts on those bits once the
 * fragment is started and the child is idle, posting nextRunnable again every 20 ms until then.
 * The game itself lives in the view model, and keyEvents survives recreation through the saved
 * state.
 */
package quiz;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.BidiFormatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;

import app.data.Question;
import app.data.QuestionGame;
import app.data.QuizInfo;
import app.data.QuizOption;
import app.main.MainActivity;
import app.main.QuizHost;
import app.main.SoundPlayer;
import app.modes.Game;
import app.modes.HintStore;
import app.modes.ModeFactory;
import app.store.ActionClickListener;
import animation.AnimatorListener;
import app.data.ProgressCardBinding;
import ads.AdsManager;
import h.k_2;
import b1.FragmentManager;
import b1.BackStackRecord;
import app.views.TimerListener;
import resources.ColorStateLists;
import elements.Answer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import events.ProgressEvent;
import images.HeartImageView;
import o0.m_2;
import app.util.Patterns;
import app.views.BoundedLinearLayoutParams;
import app.views.LabelParams;
import app.views.TimerView;
import common.LayoutHolder;
import enums.QuestionKind;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.UniformLayout;
import com.google.android.gms.internal.ads.IntPair;

/**
 * Because the class passes itself to addMenuProvider in onCreateView, its menu callbacks run only
 * for quizzes that have the WIKI_LINKS option.
 */
public class QuizHostFragment extends ModeFragment implements CardData, m_2 {
    
    // Bits of keyEvents: actions that wait until the fragment is started.
    private static final int KEY_EVENT_NEXT_QUESTION = 1;
    private static final int KEY_EVENT_SHOW_RESULT = 1 << 1;
    private static final int KEY_EVENT_SHOW_SUMMARY = 1 << 2;
    /**
     * Asks for an interstitial ad attempt before the other bits are handled. onStart clears this
     * bit, so an ad is never attempted just because the fragment came back to the foreground.
     */
    private static final int KEY_EVENT_EXTRA_TIME = 1 << 3;
    
    /**
     * Exit delay in milliseconds for the previous child when the game-over screen replaces it:
     * showResultFragment passes true to setFragmentAnimation, which picks this value. The summary
     * screen uses no delay.
     */
    private static final int RESULT_DELAY = 1500;
    
    /**
     * Every child fragment placed in question_container uses this tag, so getChildQuizFragment
     * always finds the current one. onViewStateRestored treats its absence as "no question shown
     * yet".
     */
    private static final String CHILD_FRAGMENT_TAG = "child-fragment";
    
    // Bits of layoutFlags: what the toolbar shows.
    private static final int LAYOUT_HINTS_FLAG = 1;
    /**
     * When layoutFlags equals exactly this bit, onCreateView builds no custom toolbar and getLevel
     * returns the title resource instead.
     */
    private static final int LAYOUT_TITLE_FLAG = 1 << 1;
    private static final int LAYOUT_HEARTS_FLAG = 1 << 2;
    private static final int LAYOUT_EXTRA_HINTS_FLAG = 1 << 3;
    private static final int LAYOUT_TIMER_FLAG = 1 << 4;
    /**
     * Set from info.showTitle. It adds titleLabel, which observes the 1-based progress index.
     */
    private static final int LAYOUT_SIMPLE_FLAG = 1 << 5;
    
    /**
     * Every delayed action goes through this main-thread handler. onStop and onDestroy remove all
     * of its callbacks, so nothing posted runs while the fragment is stopped or gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * nextRunnable is posted by scheduleAction and reposted by processPendingEvents while it must
     * wait. processPendingEvents removes both runnables once it has handled the bits.
     */
    public final DelayedRunnable nextRunnable = new DelayedRunnable(this, 0);
    /**
     * Posted with no delay by onStart when bits are still pending, and 20 s after an interstitial
     * is shown.
     */
    public final DelayedRunnable timerRunnable = new DelayedRunnable(this, 1);
    
    /**
     * Attached to the interstitial loader only between onStart and onStop.
     */
    public final com.google.ads.mediation.QuizInterstitialListener adListener =
            new com.google.ads.mediation.QuizInterstitialListener(this);
    
    /**
     * Stays null unless the host activity implements QuizHost, and is cleared in onDetach.
     * onCreateView builds no toolbar and no observers when it is null.
     */
    public QuizHost callback;
    public GameProgressViewModel viewModel;
    
    /**
     * Toolbar colour and sizes, resolved once in onCreate and reused by every toolbar build.
     */
    public int textColor;
    public int smallFontSize;
    public int mediumFontSize;
    public int largeFontSize;
    public int toolbarPadding;
    public int hintsPadding;
    /**
     * OR of the LAYOUT_* bits, computed once in onCreate from the quiz options and game kind.
     */
    public int layoutFlags;
    /**
     * Pending KEY_EVENT_* bits, saved under "key-events" and restored in onCreate.
     */
    public int keyEvents;
    public LayoutHolder viewBinding;
    public ProgressBar progressBar;
    public Label hintsLabel;
    public Label titleLabel;
    public UniformLayout heartsLayout;
    public UniformLayout hintsLayout;
    public TimerView timerView;
    /**
     * Counts last drawn into the hearts and hint-icon rows by onCreateView.
     */
    public int filledHearts;
    public int usedHints;
    
    /**
     * Loaded lazily and reused across view rebuilds, then released in onDestroy.
     */
    public android.graphics.drawable.Drawable heartDrawable;
    public android.graphics.drawable.Drawable heartBorderDrawable;
    public android.graphics.drawable.Drawable hintDrawable;
    
    public MenuItem wikiMenuItem;
    /**
     * Remembers the last state asked of updateWikiMenu, because the menu item may be created later
     * by onCreateOptionsMenu.
     */
    public boolean menuEnabled = true;
    
    public QuizHostFragment() {
    }
    
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuizHost) {
            callback = (QuizHost)context;
        }
    }
    
    /**
     * Creates the view model, reads theme values, computes layoutFlags and restores keyEvents. The
     * EventBus registration here is paired with the unregister call in onDestroy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String modeName = requireArguments().getString("quiz-mode-name");
        LayoutHolder factory = new LayoutHolder(modeName, 17, savedInstanceState);
        // The factory receives the mode name and the saved state, so the game progress is rebuilt
        // by the view model rather than by this fragment.
        viewModel = (GameProgressViewModel) new androidx.lifecycle.a1_2(this, factory).a(GameProgressViewModel.class);
        Context context = requireContext();
        Resources resources = context.getResources();
        textColor = Patterns.resolveColor(context, R.attr.toolbarTextColor, R.color.colorLightPrimaryDark);
        smallFontSize = resources.getDimensionPixelSize(R.dimen.smallest_font_size);
        mediumFontSize = resources.getDimensionPixelSize(R.dimen.medium_font_size);
        largeFontSize = resources.getDimensionPixelSize(R.dimen.large_font_size);
        toolbarPadding = resources.getDimensionPixelSize(R.dimen.toolbar_content_padding);
        hintsPadding = resources.getDimensionPixelSize(R.dimen.toolbar_hints_padding);
        QuestionGame game = viewModel.gameState;
        // Example: a timed quiz with SHOW_HINTS gives 1 | 16 = 17. Hearts are shown only when the
        // game is untimed and maxLives is above 0.
        layoutFlags = (((QuizInfo)game.info).options.contains(QuizOption.SHOW_HINTS) ? LAYOUT_HINTS_FLAG : 0)
                | (((QuizInfo)game.info).options.contains(QuizOption.SHOW_TITLE) ? LAYOUT_TITLE_FLAG : 0)
                | (((QuizInfo)game.info).showTitle ? LAYOUT_SIMPLE_FLAG : 0)
                | (game.isTimed() || game.maxLives() <= 0 ? 0 : LAYOUT_HEARTS_FLAG)
                | (((QuizInfo)game.info).options.contains(QuizOption.SHOW_EXTRA_HINTS) ? LAYOUT_EXTRA_HINTS_FLAG : 0)
                | (game.isTimed() ? LAYOUT_TIMER_FLAG : 0);
        if (savedInstanceState != null) {
            keyEvents = savedInstanceState.getInt("key-events", 0);
        }
        EventBus.getDefault().register(this);
    }
    
    /**
     * Inflates the layout and, when a host is attached and layoutFlags is not exactly
     * LAYOUT_TITLE_FLAG, adds toolbar items in this order: hints label or a spacer, title,
     * progress title, hearts, hint icons, timer. Each part present then gets an observer tied to
     * the view lifecycle.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // The question container is required, because every child fragment is placed in it. Its
        // absence fails at once with the resource name in the message.
        if ((FragmentContainerView) com.bumptech.glide.d_2.e(view, R.id.question_container) == null) {
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.question_container));
            throw new NullPointerException(message);
        }
        FrameLayout frameLayout = (FrameLayout)view;
        viewBinding = new LayoutHolder(frameLayout, 13, frameLayout);
        
        if (callback != null) {
            QuestionGame game = viewModel.gameState;
            int flags = layoutFlags;
            // A toolbar is still built when layoutFlags is 0; it then holds only the spacer.
            if (flags != LAYOUT_TITLE_FLAG) {
                Context context = requireContext();
                IntPair params =
                        new IntPair();
                params.a = toolbarPadding;
                params.b = Gravity.START;
                BoundedLinearLayout toolbar = new BoundedLinearLayout(context, params);
                if ((flags & LAYOUT_HINTS_FLAG) != 0) {
                    LabelParams labelParams = new LabelParams(null);
                    labelParams.minTextSize = smallFontSize;
                    labelParams.maxTextSize = mediumFontSize;
                    labelParams.textColor = textColor;
                    labelParams.sizingText = "000000000000000";
                    android.graphics.drawable.Drawable drawable = ColorStateLists.getDrawable(context, R.drawable.icon_hint);
                    android.graphics.drawable.Drawable drawable2 = ColorStateLists.getDrawable(context, R.drawable.icon_plus);
                    labelParams.startIcon = drawable;
                    labelParams.endIcon = drawable2;
                    labelParams.iconPadding = hintsPadding;
                    hintsLabel = new Label(context, labelParams);
                    hintsLabel.setBackgroundResource(R.drawable.hints_background);
                    hintsLabel.setPaddingRelative(
                            hintsPadding, hintsPadding, hintsPadding, hintsPadding);
                    BoundedLinearLayoutParams params2 =
                            new BoundedLinearLayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    40);
                    params2.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                    params2.forceMaxSize = true;
                    toolbar.addView(hintsLabel, params2);
                } else {
                    hintsLabel = null;
                    // With neither a hints label nor a title, an empty Space takes the first slot,
                    // with the same bounded params the hints label would use.
                    if ((flags & LAYOUT_TITLE_FLAG) == 0) {
                        Space space = new Space(context);
                        BoundedLinearLayoutParams params2 =
                                new BoundedLinearLayoutParams(
                                        0,
                                        0,
                                        40);
                        params2.forceMaxSize = true;
                        toolbar.addView(space, params2);
                    }
                }
                if ((flags & LAYOUT_TITLE_FLAG) != 0) {
                    String title = context.getString((game.info.titleRes));
                    LabelParams labelParams = new LabelParams(title);
                    labelParams.minTextSize = smallFontSize;
                    labelParams.maxTextSize = largeFontSize;
                    labelParams.textColor = textColor;
                    labelParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
                    Label label = new Label(context, labelParams);
                    BoundedLinearLayoutParams params2 =
                            new BoundedLinearLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    0);
                    params2.gravity = Gravity.CENTER;
                    toolbar.addView(label, params2);
                }
                if ((flags & LAYOUT_SIMPLE_FLAG) != 0) {
                    LabelParams labelParams = new LabelParams(null);
                    labelParams.minTextSize = smallFontSize;
                    labelParams.maxTextSize = largeFontSize;
                    labelParams.textColor = textColor;
                    labelParams.sizingText = "000000000000000";
                    labelParams.gravity = Gravity.CENTER;
                    titleLabel = new Label(context, labelParams);
                    BoundedLinearLayoutParams params2 =
                            new BoundedLinearLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    0);
                    params2.gravity = Gravity.CENTER;
                    toolbar.addView(titleLabel, params2);
                } else {
                    titleLabel = null;
                }
                // Draws maxLives icons, with the first `lives` filled. Example: maxLives 3 and
                // lives 1 give filled, border, border.
                if ((flags & LAYOUT_HEARTS_FLAG) != 0) {
                    heartsLayout = new UniformLayout(context);
                    heartsLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                    heartsLayout.spacing = 0;
                    if (heartDrawable == null) {
                        heartDrawable = ColorStateLists.getDrawable(requireContext(),
                                R.drawable.icon_heart);
                    }
                    if (heartBorderDrawable == null) {
                        heartBorderDrawable = ColorStateLists.getDrawable(requireContext(),
                                R.drawable.icon_heart_border);
                    }
                    heartsLayout.removeAllViews();
                    int hearts = viewModel.gameState.maxLives();
                    int filledHearts = viewModel.gameState.lives;
                    for (int i = 0; i < hearts; ++i) {
                        android.graphics.drawable.Drawable drawable =
                                i < filledHearts ? heartDrawable : heartBorderDrawable;
                        Context heartContext = requireContext();
                        HeartImageView view2 =
                                new HeartImageView(heartContext);
                        view2.setImageDrawable(drawable);
                        heartsLayout.addView(view2);
                    }
                    this.filledHearts = filledHearts;
                    BoundedLinearLayoutParams params2 =
                            new BoundedLinearLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    40);
                    params2.gravity = Gravity.CENTER;
                    params2.forceMaxSize = true;
                    toolbar.addView(heartsLayout, params2);
                } else {
                    heartsLayout = null;
                }
                // Draws hintBonus icons and hides icon i when hintBonus - i - 1 >= getHints(), so
                // only the last getHints() icons are visible. Example: 5 icons and 2 hints hide i
                // = 0..2 and show i = 3 and 4.
                if ((flags & LAYOUT_EXTRA_HINTS_FLAG) != 0) {
                    hintsLayout = new UniformLayout(context);
                    hintsLayout.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
                    hintsLayout.spacing = 0;
                    if (hintDrawable == null) {
                        hintDrawable = ColorStateLists.getDrawable(requireContext(), R.drawable.icon_hint);
                    }
                    hintsLayout.removeAllViews();
                    int hints = ((QuizInfo)viewModel.gameState.info).hintBonus;
                    int usedHints = viewModel.getHints();
                    for (int i = 0; i < hints; ++i) {
                        Context heartContext2 = requireContext();
                        HeartImageView view3 =
                                new HeartImageView(heartContext2);
                        view3.setImageDrawable(hintDrawable);
                        if (hints - i - 1 >= usedHints) {
                            view3.setVisibility(View.INVISIBLE);
                        }
                        hintsLayout.addView(view3);
                    }
                    this.usedHints = usedHints;
                    BoundedLinearLayoutParams params2 =
                            new BoundedLinearLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    40);
                    params2.gravity = Gravity.CENTER;
                    params2.forceMaxSize = true;
                    toolbar.addView(hintsLayout, params2);
                } else {
                    hintsLayout = null;
                }
                if ((flags & LAYOUT_TIMER_FLAG) != 0) {
                    Context context2 = requireContext();
                    timerView = new TimerView(context2);
                    // The timer display refreshes every 200 ms.
                    timerView.updateInterval = 200L;
                    timerView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                    timerView.setTextAppearance(R.style.TimerText);
                    BoundedLinearLayoutParams params2 =
                            new BoundedLinearLayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    40);
                    params2.gravity = Gravity.CENTER;
                    params2.forceMaxSize = true;
                    toolbar.addView(timerView, params2);
                } else {
                    timerView = null;
                }
                ((MainActivity)callback).setCustomToolbarView(toolbar, Gravity.CENTER);
            }
            // The progress bar is used only for games with an item limit that are not yet
            // initially completed and are not endless-untimed. It borrows the activity's bar, with
            // max set to maxItems and progress set to game.progress. showNextQuestion re-checks
            // the same condition and hides the bar once it fails.
            if (!(!game.hasItemLimit() || viewModel.initialCompletion || (game.isEndless() && !game.isTimed()))) {
                ProgressCardBinding proxy = ((MainActivity)callback).binding;
                ProgressBar progressBar = proxy != null ? (ProgressBar)proxy.k : null;
                this.progressBar = progressBar;
                if (progressBar != null) {
                    progressBar.setMax(((QuizInfo)game.info).maxItems);
                    progressBar.setProgress(game.progress);
                    ((MainActivity)callback).showProgressBar(true);
                }
            }
            if (timerView != null) {
                timerView.setListener(new TimerListener(7, this));
            }
            // The hints label follows the global hint count from HintStore and becomes clickable
            // for buying or using hints through ActionClickListener.
            if (hintsLabel != null) {
                HintStore.INSTANCE.hints.e(getViewLifecycleOwner(),
                        new ScoreObserver(this, 0));
                hintsLabel.setClickable(true);
                hintsLabel.setFocusable(true);
                hintsLabel.setOnClickListener(new ActionClickListener(3, this));
            }
            // Observers are registered only for parts that exist, and the index given to
            // ScoreObserver picks which part each one updates. Tying them to the view lifecycle
            // owner stops them in onDestroyView.
            if (progressBar != null) {
                viewModel.correctAnswersLive.e(getViewLifecycleOwner(),
                        new ScoreObserver(this, 1));
            }
            if (titleLabel != null) {
                viewModel.progressIndexLive.e(getViewLifecycleOwner(),
                        new ScoreObserver(this, 2));
            }
            if (heartsLayout != null) {
                viewModel.livesLive.e(getViewLifecycleOwner(),
                        new ScoreObserver(this, 3));
            }
            if (hintsLayout != null) {
                viewModel.hintsLive.e(getViewLifecycleOwner(),
                        new ScoreObserver(this, 4));
            }
        }
        // The wiki menu is added only for quizzes with WIKI_LINKS, and it is removed with the view
        // lifecycle.
        if (((QuizInfo)viewModel.gameState.info).options.contains(QuizOption.WIKI_LINKS)) {
            requireActivity().addMenuProvider(this, getViewLifecycleOwner());
        }
        return (FrameLayout)viewBinding.root;
    }
    
    /**
     * Drops the cached drawables, stops event delivery and cancels every posted action, so no
     * scheduled step runs after destruction.
     */
    @Override
    public final void onDestroy() {
        mCalled = true;
        heartDrawable = null;
        heartBorderDrawable = null;
        hintDrawable = null;
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Stops the timer and nulls every view reference. Later calls such as showFloatingFeedback and
     * showNextQuestion check these for null and skip the view work.
     */
    @Override
    public final void onDestroyView() {
        mCalled = true;
        viewBinding = null;
        if (timerView != null) {
            timerView.stop();
            timerView.setListener(null);
        }
        progressBar = null;
        hintsLabel = null;
        titleLabel = null;
        heartsLayout = null;
        hintsLayout = null;
        timerView = null;
    }
    
    @Override
    public final void onDetach() {
        mCalled = true;
        callback = null;
    }
    
    /**
     * This bundle is the one onCreate passes to the view-model factory; only "key-events" is read
     * back in this class.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putBoolean("initial-completion-status", viewModel.initialCompletion);
        bundle.putBoolean("time-flag", viewModel.timedOut);
        bundle.putLong("start-time", viewModel.startTime);
        bundle.putInt("shown-question-id", viewModel.shownQuestionId);
        // The progress index is stored only after showNextQuestion has published one.
        Integer value = (Integer)viewModel.progressIndexLive.d();
        if (value != null) {
            bundle.putInt("progress-index", value);
        }
        bundle.putInt("key-events", keyEvents);
    }
    
    /**
     * Checks that the question the child shows is still the game's current or previous question.
     * Example: shown id 7, current id 8 and previous id 7 keep the screen. When neither matches,
     * the game is reset, the next question is shown without animation and pending bits are
     * dropped.
     */
    @Override
    public final void onStart() {
        mCalled = true;
        if (viewModel != null) {
            QuestionGame game = viewModel.gameState;
            int questionId = viewModel.shownQuestionId;
            Question question = game.question;
            if (question == null || question.id != questionId) {
                question = game.prevQuestion;
                if (question == null || question.id != questionId) {
                    question = null;
                }
            }
            if (question == null) {
                viewModel.reset();
                showNextQuestion(true);
                keyEvents = 0;
            }
        }
        // Bits left over after the ad bit is removed are replayed through timerRunnable with no
        // delay.
        keyEvents &= ~KEY_EVENT_EXTRA_TIME;
        if (keyEvents != 0) {
            handler.postDelayed(timerRunnable, 0
            );
        }
        // Rebinds the timer display to the view model's clock and attaches the ad listener for the
        // time the fragment is started.
        viewModel.bindChronometer(timerView);
        AdsManager adManager = getAdsManager();
        if (adManager != null) {
            adManager.interstitialLoader.callback = adListener;
        }
    }
    
    /**
     * Cancels posted actions, stops the timer and detaches the ad listener. onStart restores all
     * three.
     */
    @Override
    public final void onStop() {
        mCalled = true;
        handler.removeCallbacksAndMessages(null);
        if (timerView != null) {
            timerView.stop();
        }
        AdsManager adManager = getAdsManager();
        if (adManager != null) {
            adManager.interstitialLoader.callback = null;
        }
    }
    
    /**
     * The child fragment manager restores an existing child itself. Only when none exists, as on
     * first creation, is the first question shown without animation.
     */
    @Override
    public final void onViewStateRestored(Bundle bundle) {
        mCalled = true;
        if (getChildFragmentManager().findFragmentByTag(CHILD_FRAGMENT_TAG) == null) {
            showNextQuestion(true);
        }
    }
    
    
    @Override
    public final boolean isAnswerable() {
        return true;
    }
    
    @Override
    public final boolean isImage() {
        return true;
    }
    
    /**
     * Returns the quiz title resource only when no custom toolbar is built, and 0 otherwise.
     */
    @Override
    public final int getLevel() {
        if (layoutFlags == LAYOUT_TITLE_FLAG && viewModel != null) {
            return viewModel.gameState.info.titleRes;
        }
        return 0;
    }
    
    /**
     * Opens a wiki page for the current question's selected entry and plays the button sound only
     * when such an entry exists. It returns true whenever the view model exists, even when nothing
     * was opened.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_wiki) {
            GameProgressViewModel quizVm = this.viewModel;
            if (quizVm != null) {
                Question q = quizVm.gameState.currentQuestion();
                Answer answer = q != null ? q.selectedEntry() : null;
                if (answer != null) {
                    k_2 ctx = getActivity();
                    if (ctx != null) {
                        String wikiUrl = com.bumptech.glide.AppState.getCurrentLanguage().wikiUrl(ctx, answer);
                        if (wikiUrl != null) {
                            ColorStateLists.open(ctx, wikiUrl);
                        }
                    }
                    SoundPlayer.play(R.raw.button);
                }
                return true;
            }
            return false;
        }
        return false;
    }
    
    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
    }
    
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wiki_options, menu);
        // Applies the remembered menuEnabled value, because updateWikiMenu may have run before the
        // item existed.
        wikiMenuItem = menu.findItem(R.id.menu_wiki);
        updateWikiMenu(menuEnabled);
    }
    
    @Override
    public final void onOptionsMenuClosed(Menu menu) {
    }
    
    
    /**
     * The new child enters over 400 ms while the previous one exits. With isSummary true the exit
     * starts after RESULT_DELAY (1500 ms), otherwise at once.
     */
    public final void setFragmentAnimation(QuizFragment fragment, boolean isSummary) {
        ChildQuizFragment prev = this.getChildQuizFragment();
        fragment.startEnterAnimation(400,
                prev != null ? prev.startExitAnimation(400, isSummary ? RESULT_DELAY : 0, true) : null);
        // The chained assignment sets both overlap flags to FALSE, so enter and return transitions
        // run one after the other.
        Boolean allow = fragment.ensureAnimationInfo().allowEnterTransitionOverlap = Boolean.FALSE;
        fragment.ensureAnimationInfo().allowReturnTransitionOverlap = allow;
    }
    
    /**
     * The item is enabled only when enabled is true and the current question has a selected entry.
     * Otherwise it stays disabled even if enabled was asked for.
     */
    public final void updateWikiMenu(boolean enabled) {
        menuEnabled = enabled;
        MenuItem item = this.wikiMenuItem;
        if (item != null) {
            boolean itemEnabled = false;
            if (enabled) {
                GameProgressViewModel vm = this.viewModel;
                if (vm != null) {
                    Question question = vm.gameState.currentQuestion();
                    if ((question != null ? question.selectedEntry() : null) != null) {
                        itemEnabled = true;
                    }
                }
            }
            item.setEnabled(itemEnabled);
        }
    }
    
    /**
     * Marks the current child finished and disables its input, so no further answers arrive while
     * the action waits. Bits accumulate by OR, and the zero-delay post runs the handling after the
     * current message.
     */
    public final void scheduleAction(int action) {
        ChildQuizFragment childFragment = getChildQuizFragment();
        if (childFragment != null) {
            childFragment.childFinished = true;
            childFragment.setInputEnabled(false);
        }
        this.keyEvents |= action;
        handler.postDelayed(nextRunnable, 0);
    }
    
    public final AdsManager getAdsManager() {
        k_2 activity = getActivity();
        return activity instanceof MainActivity ? ((MainActivity) activity).adManager : null;
    }
    
    public final ChildQuizFragment getChildQuizFragment() {
        return (ChildQuizFragment)getChildFragmentManager().findFragmentByTag(CHILD_FRAGMENT_TAG);
    }
    
    /**
     * A null group resets every mode; otherwise only modes in the event's group are reset. Pending
     * bits are cleared, and the next question is scheduled only when the lifecycle is at least
     * STARTED.
     */
    @Subscribe
    public void onResetProgress(ProgressEvent event) {
        if (viewModel != null) {
            Game game = viewModel.gameState;
            if (event.group == null || ModeFactory.groupContainsMode(event.group, game.info.modeName)) {
                viewModel.reset();
                viewModel.bindChronometer(timerView);
                keyEvents = 0;
                if (mLifecycleRegistry.c.compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
                    scheduleAction(KEY_EVENT_NEXT_QUESTION);
                }
            }
        }
    }
    
    /**
     * Advances the game when forced, when there is no current question, or when it is answered.
     * Otherwise the same question is scheduled again without advancing. Each advance publishes
     * progress and hints and counts down questionsUntilAd.
     */
    public final void advanceQuestion(boolean force) {
        GameProgressViewModel quizModel = this.viewModel;
        QuestionGame quizState = quizModel.gameState;
        int events = KEY_EVENT_NEXT_QUESTION;
        Question currentQuestion;
        if (force || (currentQuestion = quizState.currentQuestion()) == null || currentQuestion.answered) {
            quizState.advance();
            quizModel.correctAnswersLive.k(quizState.progress);
            quizModel.hintsLive.k(quizModel.getHints());
            quizModel.questionsUntilAd--;
        }
        GameProgressViewModel vm = this.viewModel;
        // An ad is due after enough time has passed since the last one.
        if (((QuizInfo)vm.gameState.info).questionsPerAd > 0 && !vm.shouldShowSummary(false) && !vm.isFinished()) {
            com.google.android.gms.internal.ads.AdCooldown timer = com.google.android.gms.internal.ads.AdCooldown.getInstance();
            long now = SystemClock.elapsedRealtime();
            // Once the cooldown allows it, 300000 ms (5 minutes) since the last ad triggers an ad
            // attempt regardless of the question count.
            if (now >= timer.nextAllowedMillis) {
                long elapsed = now - timer.lastShownMillis;
                com.bumptech.glide.AppState.getConfig();
                if (elapsed >= 300000L) {
                    events = KEY_EVENT_NEXT_QUESTION | KEY_EVENT_EXTRA_TIME;
                    scheduleAction(events);
                    return;
                }
            }
            // When the question countdown has run out, 120000 ms since the last ad is enough.
            // Example: a last ad 150 s ago triggers an attempt, while 100 s ago gives only the
            // next question.
            if (vm.questionsUntilAd <= 0) {
                long now2 = SystemClock.elapsedRealtime();
                if (now2 >= timer.nextAllowedMillis) {
                    long elapsed = now2 - timer.lastShownMillis;
                    com.bumptech.glide.AppState.getConfig();
                    if (elapsed >= 120000L) {
                        events = KEY_EVENT_NEXT_QUESTION | KEY_EVENT_EXTRA_TIME;
                    }
                }
            }
        }
        scheduleAction(events);
    }
    
    /**
     * An answer counts only when the current question exists, is unanswered and the game is not
     * finished. The feedback overlay and the result scheduling below run in every case.
     */
    public final void showFloatingFeedback(boolean isCorrect, boolean isLast, Rect rect) {
        GameProgressViewModel quizModel = this.viewModel;
        QuestionGame quizState = quizModel.gameState;
        Question marker = quizState.currentQuestion();
        if (marker != null && !marker.answered && !quizModel.isFinished()) {
            // Timed games start their clock at the first answer, so startTime at or below 0 means
            // not started.
            if (quizModel.startTime <= 0L && quizState.isTimed()) {
                quizModel.startTime = SystemClock.elapsedRealtime();
            }
            if (isCorrect) {
                Question answered = quizState.currentQuestion();
                if (answered != null) {
                    int reward = answered.extraHints;
                    // A correct answer with an extraHints reward adds it to the global store and
                    // passes it to spendHints on the view model before the question is marked
                    // answered.
                    if (reward > 0) {
                        HintStore.INSTANCE.addHints(reward);
                        quizModel.spendHints(reward);
                    }
                    answered.answered = true;
                }
            } else {
                // A wrong answer in a timed game subtracts timePenalty from startTime. Clamping to
                // 1 keeps the clock from looking not started, which would restart it at the next
                // answer.
                if (quizState.isTimed()
                        && (quizModel.startTime -= (long)((QuizInfo)quizState.info).timePenalty) <= 0L) {
                    quizModel.startTime = 1L;
                }
                // Lives never go below 0, and the new count is published to the hearts observer.
                if (--quizState.lives < 0) {
                    quizState.lives = 0;
                }
                quizModel.livesLive.k(quizState.lives);
            }
        }
        String extraInfo = "";
        if (viewModel.gameState.isTimed()) {
            TimerView timer = this.timerView;
            if (timer != null) {
                viewModel.bindChronometer(timer);
                if (!isCorrect) {
                    // Example: timePenalty 5000 gives "-5". The text is wrapped for the current
                    // locale's direction so the minus sign stays with the number.
                    int penaltySeconds = ((QuizInfo)viewModel.gameState.info).timePenalty / 1000;
                    if (penaltySeconds > 0) {
                        String negTime = String.valueOf(-penaltySeconds);
                        extraInfo = BidiFormatter.getInstance(Patterns.getLocale(getContext())).unicodeWrap(negTime);
                    }
                }
            }
        }
        // The result screen is scheduled only when the answer is the last one and the game is
        // over.
        if (isLast && viewModel.isFinished()) {
            scheduleAction(KEY_EVENT_SHOW_RESULT);
        }
        // Floats the penalty text from the answer's rectangle. In RTL the view is anchored to the
        // right edge, so translating by rect.right minus the container width puts its right edge
        // at rect.right.
        if (!extraInfo.isEmpty() && rect != null && viewBinding != null) {
            TextView view = new TextView(requireContext());
            view.setTextColor(Color.RED);
            view.setTextSize(40.0F);
            view.setText(extraInfo);
            view.setGravity(Gravity.CENTER);
            view.setTranslationX(((FrameLayout)viewBinding.container).getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                    ? rect.right - ((FrameLayout)viewBinding.container).getWidth() : rect.left);
            view.setTranslationY(rect.top);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rect.right - rect.left, rect.bottom - rect.top);
            ((FrameLayout)viewBinding.container).addView(view, params);
            int height = ((FrameLayout)viewBinding.container).getMeasuredHeight() / 5;
            // The text rises by a fifth of the container height, or by 100 px when that is 1 or
            // less. Example: a 1000 px container gives 200 px while the text fades over 800 ms.
            int offset = height <= 1 ? 100 : height;
            view.animate().translationYBy(-offset).alpha(0.0F).setDuration(800L)
                    .setListener(new AnimatorListener(this, 1, view));
        }
    }
    
    /**
     * Handles pending bits in priority order: summary, then result, then ad attempt, then next
     * question. After one of them is handled, all bits are cleared, so SHOW_RESULT together with
     * NEXT_QUESTION shows only the result.
     */
    public final void processPendingEvents(boolean force) {
        if (keyEvents == 0) {
            return;
        }
        // Nothing runs below STARTED. Waiting falls through to the 20 ms repost at the end.
        int state = mLifecycleRegistry.c.compareTo(androidx.lifecycle.o_2.STARTED);
        if (state >= 0) {
            ChildQuizFragment child = this.getChildQuizFragment();
            // Wait while the current child fragment is still busy, unless forced.
            if (force || child == null || !child.animating) {
                int events = this.keyEvents;
                if ((events & KEY_EVENT_SHOW_SUMMARY) != 0) {
                    showSummaryFragment();
                } else if ((events & KEY_EVENT_SHOW_RESULT) != 0) {
                    showResultFragment();
                } else {
                    if ((events & KEY_EVENT_EXTRA_TIME) != 0) {
                        // The ad bit is cleared before the attempt, so the recursive call below
                        // runs at most once more.
                        this.keyEvents = events & ~KEY_EVENT_EXTRA_TIME;
                        AdsManager adsManager = getAdsManager();
                        boolean shown;
                        if (adsManager != null) {
                            shown = adsManager.showInterstitialAd();
                            if (!shown) {
                                // When no ad could be shown, the next ad is preloaded if the ads
                                // SDK is ready, and ad attempts are blocked for 30 s.
                                if (AdsManager.mobileAdsReady.get()) {
                                    adsManager.interstitialLoader.preloadAd();
                                }
                                com.google.android.gms.internal.ads.AdCooldown watchdog = com.google.android.gms.internal.ads.AdCooldown.getInstance();
                                long now = SystemClock.elapsedRealtime();
                                com.bumptech.glide.AppState.getConfig();
                                watchdog.nextAllowedMillis = now + 30000L;
                            }
                        } else {
                            shown = false;
                        }
                        if (shown) {
                            // While an ad is shown, the timer stops and the remaining bits wait 20
                            // s for timerRunnable. The cooldown records when this ad was shown.
                            handler.postDelayed(timerRunnable, 20000L);
                            if (timerView != null) timerView.stop();
                            com.google.android.gms.internal.ads.AdCooldown watchdog = com.google.android.gms.internal.ads.AdCooldown.getInstance();
                            watchdog.lastShownMillis = SystemClock.elapsedRealtime();
                            watchdog.nextAllowedMillis = 0L;
                            return;
                        }
                        processPendingEvents(force);
                        return;
                    }
                    if ((events & KEY_EVENT_NEXT_QUESTION) != 0) {
                        showNextQuestion(force);
                    }
                }
                // Cancels any further posts for the bits just handled.
                handler.removeCallbacks(nextRunnable);
                handler.removeCallbacks(timerRunnable);
                this.keyEvents = 0;
                return;
            }
        }
        // Retried every 20 ms until the fragment is started and the child has finished animating.
        handler.postDelayed(nextRunnable, 20L);
    }
    
    /**
     * Returns the mode name from the arguments, or "Quiz" when there are no arguments.
     */
    @Override
    public final String getAnswer() {
        BaseBundle args = this.mArguments;

        if (args != null) {

            return args.getString("quiz-mode-name");
        }
        return "Quiz";
    }
    
    /**
     * Marks the game to reset on its next start, even when the current child is a QuizFragment and
     * nothing is replaced. Otherwise the previous question highlights its correct answer before
     * the game-over screen takes its place after the longer exit delay.
     */
    public final void showResultFragment() {
        GameProgressViewModel quizModel = this.viewModel;
        QuestionGame gameState = quizModel.gameState;
        gameState.resetOnStart = true;
        ChildQuizFragment child = this.getChildQuizFragment();

        if (child instanceof QuizFragment) {
            return;
        }

        String modeName = viewModel.gameState.info.modeName;

        GameOverFragment fragment = new GameOverFragment();
        Bundle bundle = new Bundle();
        bundle.putString("quiz-mode-name", modeName);
        fragment.setArguments(bundle);
        ChildQuizFragment prevChild = this.getChildQuizFragment();
        BaseQuizFragment prevQuiz = prevChild instanceof BaseQuizFragment ? (BaseQuizFragment)prevChild : null;
        if (prevQuiz != null) {
            prevQuiz.onHighlightCorrect();
        }

        setFragmentAnimation(fragment, true);
        FragmentManager fragManager = getChildFragmentManager();

        BackStackRecord tx = new BackStackRecord(fragManager);
        tx.replace(R.id.question_container, fragment, CHILD_FRAGMENT_TAG);
        tx.commit();
    }
    
    /**
     * Records initial completion, which also ends the progress-bar condition in showNextQuestion.
     * It then replaces the child with the completion screen unless a QuizFragment is shown, and
     * counts a pending change in HintStore.
     */
    public final void showSummaryFragment() {
        viewModel.initialCompletion = true;

        ChildQuizFragment child = getChildQuizFragment();
        if (child instanceof QuizFragment) {

            return;
        }
        QuestionGame game = viewModel.gameState;
        String modeName = game.info.modeName;

        ModeCompleteFragment summary = new ModeCompleteFragment();
        Bundle args = new Bundle();
        args.putString("quiz-mode-name", modeName);
        summary.setArguments(args);
        setFragmentAnimation(summary, false);
        FragmentManager fm = getChildFragmentManager();

        BackStackRecord tx = new BackStackRecord(fm);
        tx.replace(R.id.question_container, summary, CHILD_FRAGMENT_TAG);
        tx.commit();
        HintStore.INSTANCE.pendingChanges++;
    }
    
    /**
     * Shows the result when the game is finished, the summary when one is due, and otherwise a
     * fragment for the current question. The shown question id it records is what onStart compares
     * against.
     */
    public final void showNextQuestion(boolean immediate) {
        if (viewModel.isFinished()) {
            showResultFragment();
        } else if (viewModel.shouldShowSummary(false)) {
            showSummaryFragment();
        } else {
            GameProgressViewModel vm = viewModel;
            QuestionGame game = vm.gameState;
            vm.shownQuestionId = game.currentQuestion().id;
            // Publishes a 1-based index: progress 0 shows as 1.
            vm.progressIndexLive.k(game.progress + 1);
            Question q = game.currentQuestion();

            updateWikiMenu(true);

            BaseQuizFragment fragment;
            // Ordinals 1–6 are handled by the first switch. The inner switch is reached only for
            // other ordinals, and falls back to a text question (no screen exists for 7, coloring).
            switch (QuestionKind.ordinalOf(q.type)) {
                // Ordinals map as 1 multiple choice, 2 letters, 3 letters with the hard flag, 4
                // flashcards, 5 sequential and 6 matching.
                case 1:
                    fragment = new MultipleChoiceFragment();
                    fragment.createQuestionArgs(game, q);
                    break;
                case 2:
                    fragment = new LettersFragment();
                    fragment.createQuestionArgs(game, q).putBoolean("hard-flag", false);
                    break;
                case 3:
                    fragment = new LettersFragment();
                    fragment.createQuestionArgs(game, q).putBoolean("hard-flag", true);
                    break;
                case 4:
                    fragment = new FlashcardsModeFragment();
                    fragment.createQuestionArgs(game, q);
                    break;
                case 5:
                    fragment = new SequentialFragment();
                    fragment.createQuestionArgs(game, q);
                    break;
                case 6:
                    fragment = new MatchModeFragment();
                    fragment.createQuestionArgs(game, q);
                    break;
                default:
                    switch (QuestionKind.ordinalOf(q.type)) {
                        case 1:
                            fragment = new MultipleChoiceFragment();
                            fragment.createQuestionArgs(game, q);
                            break;
                        case 2:
                            fragment = new LettersFragment();
                            fragment.createQuestionArgs(game, q).putBoolean("hard-flag", false);
                            break;
                        case 3:
                            fragment = new LettersFragment();
                            fragment.createQuestionArgs(game, q).putBoolean("hard-flag", true);
                            break;
                        case 4:
                            fragment = new FlashcardsModeFragment();
                            fragment.createQuestionArgs(game, q);
                            break;
                        case 5:
                            fragment = new SequentialFragment();
                            fragment.createQuestionArgs(game, q);
                            break;
                        case 6:
                            fragment = new MatchModeFragment();
                            fragment.createQuestionArgs(game, q);
                            break;
                        default:
                            fragment = new MultipleChoiceFragment();
                            fragment.createQuestionArgs(game, q);
                            break;
                    }
                    break;
            }

            // Only non-immediate switches animate, over 490 ms with no exit delay. The first
            // question and restored screens appear at once.
            if (!immediate) {
                ChildQuizFragment prevChild = getChildQuizFragment();
                fragment.startEnterAnimation(490,
                        prevChild != null ? prevChild.startExitAnimation(490, 0, false) : null);
                Boolean allow = fragment.ensureAnimationInfo().allowEnterTransitionOverlap = Boolean.FALSE;
                fragment.ensureAnimationInfo().allowReturnTransitionOverlap = allow;
            }
            FragmentManager fm = this.getChildFragmentManager();
            BackStackRecord nextTx = new BackStackRecord(fm);
            nextTx.replace(R.id.question_container, fragment, CHILD_FRAGMENT_TAG);
            nextTx.commit();

            // Once the game no longer qualifies for the bar, for example after initial completion,
            // the bar is hidden through the host and released. While it still qualifies, nothing
            // changes.
            if (this.progressBar != null) {
                QuestionGame gameState = viewModel.gameState;
                if (gameState.hasItemLimit() && !viewModel.initialCompletion && (!gameState.isEndless() || gameState.isTimed())) {
                } else {
                    QuizHost host = callback;
                    if (host != null) {
                        ((MainActivity)host).showProgressBar(false);
                    }
                    progressBar = null;
                }
            }
        }
    }

}
