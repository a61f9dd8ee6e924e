/*
 * Robolectric tests that drive the app through AppDriver from the "Elements 1" menu into the easy
 * and hard letters modes and the sequential mode. They tap buttons and idle the main looper
 * between steps. Each test reads the QuizHostFragment's current child quiz fragment and checks its
 * answer state, tints, lives, hints and saved progress. It then checks that finishing the question
 * brings a new fragment of the same type.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.e0_2;

import com.dralerex.elements.AppDriver;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.OrderQuestion;
import app.modes.ModeFactory;
import services.AppServices;

/** The letters (easy, hard) and sequential runs, opened from their menu rows. */
@RunWith(RobolectricTestRunner.class)
public class LettersModesTest {
    /**
     * Replacing the shared AppServices instance and emptying the mode cache keeps mode state from
     * an earlier test out of this one.
     */
    @Before
    public void freshInstall() {
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
    }

    /**
     * Two seconds of idle time let the menu transition and the first question's setup finish
     * before the test looks at the screen.
     */
    private static AppDriver open(String mode) {
        AppDriver app = AppDriver.start().tap("Elements 1").tap(mode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app;
    }

    private static ChildQuizFragment page(AppDriver app) {
        return ((QuizHostFragment) app.screen()).getChildQuizFragment();
    }

    /** The index of a pool button that is unused and shows (or, with same false, doesn't) the letter. */
    private static int button(LettersFragment page, String letter, boolean same) {
        // Scans the pool in order and returns the first unsolved entry whose word matches or
        // differs as asked; with no such entry the test fails.
        for (int i = 0; i < page.quizState.letterList.size(); i++) {
            WordEntry entry = (WordEntry) ((e0_2) page.quizState.letterList.get(i)).d();
            if (!entry.solved && entry.word.equals(letter) == same) {
                return i;
            }
        }
        throw new AssertionError("no such letter: " + letter);
    }

    /**
     * Idling after the click lets its animations and posted work run before the next check.
     */
    private static void tap(AppDriver app, LettersFragment page, int index) {
        ((View) page.letterButtons.get(index)).performClick();
        app.idle();
    }

    @Test
    public void easyRefusesAndTintsAWrongLetterThenTheRightLettersFinishTheWord() {
        AppDriver app = open("Easy");
        LettersFragment page = (LettersFragment) page(app);
        assertFalse(page.hardMode);
        int hints = page.quizState.entry.extraHints;

        // A button whose letter differs from the first free place's text is a wrong answer for
        // that place.
        int wrong = button(page, page.quizState.getFreePlace().text, false);
        Button wrongButton = (Button) page.letterButtons.get(wrong);
        // Time of the tap, used below to check that the wrong tint stays for at least 500 ms.
        long tapped = SystemClock.uptimeMillis();
        wrongButton.performClick();
        assertSame(page.wrongTint, wrongButton.getBackgroundTintList());
        assertNull(((LetterPlace) ((e0_2) page.quizState.letterPlaceList.get(0)).d()).letter);
        assertTrue(wrongButton.isEnabled());
        // A wrong tap costs one hint, but the count never goes below zero.
        assertEquals(Math.max(0, hints - 1), page.quizState.entry.extraHints);
        // Robolectric plays the animation out frame by frame, moving the clock on with it
        app.idle();
        assertSame(page.letterButtonTint, wrongButton.getBackgroundTintList());
        assertTrue(SystemClock.uptimeMillis() - tapped >= 500);

        // Fills each free place with a matching unused letter until none is left, checking that
        // the place's view shows that letter.
        for (LetterPlace place; (place = page.quizState.getFreePlace()) != null; ) {
            tap(app, page, button(page, place.text, true));
            assertEquals(place.text, ((TextView) page.letterPlaceViews.get(place.slot)).getText().toString());
        }
        assertTrue(page.quizState.done);
        app.tap("Continue");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Continue records one step of progress in the easy mode and brings a new LettersFragment.
        assertEquals(1, ModeFactory.getTestMode("Elements1_Easy").progress);
        assertTrue(page(app) instanceof LettersFragment && page(app) != page);
    }

    @Test
    public void hardTakesAnyLetterAndAFullWrongWordStaysUnsolved() {
        AppDriver app = open("Hard");
        LettersFragment page = (LettersFragment) page(app);
        assertTrue(page.hardMode);
        LetterPlace first = page.quizState.getFreePlace();
        int wrong = button(page, first.text, false);
        // Hard mode accepts a wrong letter: its button is emptied instead of the tap being
        // refused.
        tap(app, page, wrong);
        assertEquals("", ((Button) page.letterButtons.get(wrong)).getText().toString());
        while (page.quizState.getFreePlace() != null) {
            // Fills the rest with any unused letter that has text, so the word ends up full but
            // wrong.
            tap(app, page, button(page, "", false));
        }
        assertFalse(page.quizState.done);
        assertFalse(((View) page.binding.k).isShown());

        // tapping the wrong letter's place gives it back to the pool
        ((View) page.letterPlaceViews.get(first.slot)).performClick();
        app.idle();
        assertNull(first.letter);
        assertTrue(((Button) page.letterButtons.get(wrong)).isEnabled());
    }

    @Test
    public void sequentialAdvancesInOrderAndAWrongTapCostsALife() {
        AppDriver app = open("Sequential");
        SequentialFragment page = (SequentialFragment) page(app);
        OrderQuestion question = page.getCurrentQuestion();
        QuizHostFragment host = (QuizHostFragment) app.screen();

        page.answerButtons[question.getSelectedIndex()].performClick();
        app.idle();
        assertEquals(1, question.position);
        int wrong = 0;
        // Picks the lowest index that is neither the expected answer nor already used.
        while (wrong == question.getSelectedIndex() || !question.isUnused(wrong)) {
            wrong++;
        }
        page.answerButtons[wrong].performClick();
        app.idle();
        // The wrong tap leaves two lives and does not move the position.
        assertEquals(2, host.viewModel.gameState.lives);
        assertEquals(1, question.position);

        // Taps the expected answer until the question reports a negative index, which ends the
        // question.
        while (question.getSelectedIndex() >= 0) {
            page.answerButtons[question.getSelectedIndex()].performClick();
            app.idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, host.viewModel.gameState.progress);
        assertTrue(page(app) instanceof SequentialFragment && page(app) != page);
    }
}
