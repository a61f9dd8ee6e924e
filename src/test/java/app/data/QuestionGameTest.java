/*
 * Checks QuestionGame's scoring, reset and restart, its first-pass question order and its
 * avoidance of recent entries. Each test starts on a new AppServices with an empty mode cache, so
 * every mode is built afresh.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.modes.ModeFactory;
import elements.Answer;
import services.AppServices;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionGameTest {

    @Before
    public void freshModes() {
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
    }

    @Test
    public void answeredQuestionsScoreUntilTheTimedModeIsComplete() {
        QuestionGame game = ModeFactory.getTestMode("Elements1_Time");
        // Advancing past an unanswered question leaves progress at 0; only answered questions
        // score.
        game.currentQuestion();
        game.advance();
        assertEquals(0, game.progress);
        for (int i = 0; i < 24; i++) {
            game.currentQuestion().answered = true;
            game.advance();
        }
        // 24 answered questions give progress 24; marking the 25th answered completes the mode
        // even before it is advanced.
        assertEquals(24, game.progress);
        assertFalse(game.isComplete());
        game.currentQuestion().answered = true;
        assertTrue(game.isComplete());

        // With no lives left, reset keeps the best progress of 24 while clearing progress and
        // refilling 3 lives; restart then also clears the best.
        game.lives = 0;
        assertTrue(game.shouldReset());
        game.reset();
        assertEquals(0, game.progress);
        assertEquals(3, game.lives);
        assertEquals(24, game.bestProgress);
        game.restart();
        assertEquals(0, game.bestProgress);
    }

    @Test
    public void letterModeAsksTheElementsInTheirOrderFirst() {
        QuestionGame game = ModeFactory.getTestMode("Elements1_Easy");
        // Elements1_Easy's first questions are letter questions whose selected entry follows the
        // data set's element order, one per element.
        for (Answer element : game.dataSet().elements) {
            Question question = game.advance();
            assertTrue(question instanceof LetterQuestion);
            assertSame(element, question.selectedEntry());
        }
    }

    @Test
    public void newQuestionsAvoidRecentlyUsedEntries() {
        QuestionGame game = ModeFactory.getTestMode("All_Sequential");
        for (int i = 0; i < 40; i++) {
            // The members are copied before advance, which adds the new entries, so each of 40
            // questions must avoid what was recent before it; the queue never grows past 80.
            Set<Answer> recent = new HashSet<>(game.avoid.members);
            Question question = game.advance();
            assertTrue(question instanceof OrderQuestion);
            for (Answer entry : question.entries) {
                assertFalse(recent.contains(entry));
            }
            assertTrue(game.avoid.queue.size() <= 80);
        }
    }
}
