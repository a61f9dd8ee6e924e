package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;

import com.dralerex.elements.AppDriver;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.data.OrderQuestion;
import app.data.RatingQuestion;
import app.modes.HintStore;
import app.modes.ModeFactory;
import elements.Answer;
import services.AppServices;

/** The match (drag and drop) and flashcard runs, from their menu rows. */
@RunWith(RobolectricTestRunner.class)
public class MatchFlashcardsTest {
    /**
     * Each test starts from a new service object and an empty mode cache.
     */
    @Before
    public void freshInstall() {
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
    }

    /** Lets the question transitions and button animations end. */
    private static AppDriver settle(AppDriver app) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app;
    }

    /**
     * Drags the answer in answer slot {@code answer} onto question box {@code box}: a touch that
     * moves starts the drag through the page's own listeners; the window then delivers the drag's
     * events as Android does (Robolectric has no window manager to send them).
     */
    private static void drag(AppDriver app, MatchModeFragment page, int answer, int box) {
        // A down at (5, 5) and a move to (60, 60) 20 ms later start the drag through the slot's
        // own touch listener.
        View slot = page.answerSlots[answer];
        long t = SystemClock.uptimeMillis();
        slot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slot.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 60, 0));
        ViewRootImpl window = slot.getViewRootImpl();
        // The view root holds the local state passed when the drag started. It must be the page's
        // DragInfo for the drop to be read.
        Object state = ReflectionHelpers.getField(window, "mLocalDragState");
        assertTrue(state instanceof DragInfo);
        View target = page.questionBoxes[box];
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The drop point is the box's centre in window coordinates, so the window's hit test lands
        // on that box.
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        // Started, drop and ended are sent in the order Android sends them. Idling after each lets
        // the page's handlers run.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            window.dispatchDragEvent(DragEvent.obtain(action, x, y, 0, 0, 0, state, null, null, null, null, true));
            app.idle();
        }
    }

    @Test
    public void answersDraggedOntoTheBoxesAreCheckedThenTheNextQuestionComes() {
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("Drag and Drop"));
        QuizHostFragment host = (QuizHostFragment) app.screen();
        for (int round = 0; round < 2; round++) {
            MatchModeFragment page = (MatchModeFragment) host.getChildQuizFragment();
            OrderQuestion q = (OrderQuestion) page.matchState.entry;
            View check = (View) page.binding.buttonCheck;
            // The hint count before Check, and the question's reward, give the expected total.
            int hints = (Integer) HintStore.INSTANCE.hints.d(), reward = q.extraHints;

            // in the first round boxes 3 and 4 get each other's answers, in the second their own
            int[] placed = {q.order[0], q.order[1], q.order[round == 0 ? 3 : 2], q.order[round == 0 ? 2 : 3]};
            for (int box = 0; box < 4; box++) {
                assertFalse(check.isShown());
                drag(app, page, placed[box], box);
                // A filled box shows its slot, and the answer that was dragged leaves its place
                // invisible.
                assertEquals(View.VISIBLE, page.questionSlots[box].getVisibility());
                assertEquals(View.INVISIBLE, page.answerSlots[placed[box]].getVisibility());
            }
            assertTrue(check.isShown());

            app.tap("Check");
            // a bonus hint a right box, the question's reward when all are right; a wrong box costs
            // a life and names the question it matches
            assertEquals(hints + (round == 0 ? 2 : 4 + reward), (int) (Integer) HintStore.INSTANCE.hints.d());
            // Only round 0 has wrong boxes: lives go from 3 to 2 there and stay 2 in round 1.
            assertEquals(2, host.viewModel.gameState.lives);
            // Box 2 gets the answer that belongs to box 3, so its info text names the question of
            // entry order[3]. Box 0 is right and shows nothing.
            assertEquals(round == 0, page.infoTexts[2].isShown());
            assertFalse(page.infoTexts[0].isShown());
            if (round == 0) {
                assertEquals(q.entryAt(q.order[3]).getText(app.activity, q.questionField).toString(),
                        page.infoTexts[2].getText().toString());
            }

            settle(app.tap("Continue"));
            assertNotSame(page, host.getChildQuizFragment());
            assertNotSame(q, host.viewModel.gameState.currentQuestion());
            // A question with any wrong box adds no progress: 0 after round 0, 1 after round 1.
            assertEquals(round, host.viewModel.gameState.progress);
        }
        app.finish();
    }

    @Test
    public void flashcardShowsItsAnswerOpensItsWikiPageAndIsRated() {
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("Flashcards"));
        QuizHostFragment host = (QuizHostFragment) app.screen();
        RatingQuestion game = (RatingQuestion) host.viewModel.gameState;
        // Expected ratings from the start of 10: "yes" in round 0 gives 0, "no" in round 1 gives
        // 20.
        int[] ratings = {0, 20};
        for (int round = 0; round < 2; round++) {
            FlashcardsModeFragment card = (FlashcardsModeFragment) host.getChildQuizFragment();
            Answer element = card.state.entry.entryAt(0);
            String name = element.getText(app.activity, "name").toString();
            // Before Show, only the symbol is on the card, not the name.
            assertTrue(app.shows(element.symbol));
            assertFalse(app.shows(name));

            settle(app.tap("Show"));
            assertTrue(app.shows(name));
            if (round == 0) {
                // the flashcard modes ask in random order, where the card keeps its wiki button
                // hidden; its listener opens the element's page
                View wiki = (View) card.binding.m;
                // The button is hidden but still wired, so a direct click opens the page.
                assertFalse(wiki.isShown());
                wiki.performClick();
                Intent page = shadowOf(app.activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, page.getAction());
                // The page title is the element's name as the card shows it.
                assertEquals("https://en.wikipedia.org/wiki/" + name, page.getDataString());
                settle(app);
            }
            // yes (knew it) makes the card come less often, no more often; then the next comes
            View rate = (View) (round == 0 ? card.binding.n : card.binding.k);
            assertTrue(rate.isShown() && rate.isClickable());
            rate.performClick();
            settle(app);
            assertEquals(ratings[round], game.ratings.get(element.id));
            assertEquals(round + 1, game.progress);
            assertNotSame(card, host.getChildQuizFragment());
        }

        // leaving the app stores the ratings
        int first = game.ratings.keyAt(game.ratings.indexOfValue(0));
        app.finish();
        // Clearing the cache stops the check from passing on the object still held from the run.
        ModeFactory.modeCache.clear();
        assertEquals(0, ((RatingQuestion) ModeFactory.getMode("Elements1_Flashcards")).ratings.get(first, 10));
    }
}
