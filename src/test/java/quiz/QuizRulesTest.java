/*
 * Robolectric tests of the rules under the quiz host, each on modes freshly made by ModeFactory.
 * They cover when GameProgressViewModel ends a run by lives or by time and whether it shows a
 * summary, and how a reset restarts the question index. They also cover how the question-state
 * factory restores saved state, and when HintStore writes the hints and the modes' progress to
 * preferences.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.Question;
import app.data.QuestionGame;
import app.modes.HintStore;
import app.modes.ModeFactory;
import services.AppServices;

/** The rules under the quiz host: when a run ends, when it completes, and what is saved. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizRulesTest {
    @Before
    public void freshModes() {
        // A new AppServices and an empty mode cache give each test fresh modes.
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
    }

    @Test
    public void runEndsOnLivesOrOnTimeAndCompletesOnlyOnce() {
        // In the multiple-choice mode, running out of time alone doesn't finish the run but zero
        // lives does; the timed mode below is the reverse.
        GameProgressViewModel lives = new GameProgressViewModel(ModeFactory.getTestMode("Elements1_Multiple"));
        lives.timedOut = true;
        assertFalse(lives.isFinished());
        lives.gameState.lives = 0;
        assertTrue(lives.isFinished());

        GameProgressViewModel timed = new GameProgressViewModel(ModeFactory.getTestMode("Elements1_Time"));
        timed.gameState.lives = 0;
        assertFalse(timed.isFinished());
        timed.timedOut = true;
        assertTrue(timed.isFinished());
        // a timed run completes only when its time is up, and only with the goal reached
        timed.gameState.bestProgress = 25;
        assertFalse(timed.shouldShowSummary(false));
        assertTrue(timed.shouldShowSummary(true));

        QuestionGame game = ModeFactory.getTestMode("Elements1_Multiple");
        // bestProgress is 39 when the model is made and 40 after, so this run shows the summary; a
        // model made when it is already 40 shows none.
        game.bestProgress = 39;
        GameProgressViewModel running = new GameProgressViewModel(game);
        game.bestProgress = 40;
        assertTrue(running.shouldShowSummary(false));
        // a run started on a completed mode shows no second summary
        assertFalse(new GameProgressViewModel(game).shouldShowSummary(false));
    }

    @Test
    public void replayCountsTheQuestionsFromTheStartAgain() {
        QuestionGame game = ModeFactory.getTestMode("Elements1_Multiple");
        game.progress = 3;
        GameProgressViewModel model = new GameProgressViewModel(game);
        // Both the game and the model are reset, and the model's question index starts again at 1
        // instead of staying past question 3.
        game.reset();
        model.reset();
        assertEquals(1, (int) (Integer) model.progressIndexLive.d());
    }

    @Test
    public void questionStateIsMadeForTheShownOrThePreviousQuestion() {
        QuestionGame game = ModeFactory.getTestMode("Elements1_Multiple");
        // The game moves past the first question, so the state is built for the previous question
        // rather than the shown one.
        Question first = game.currentQuestion();
        game.advance();
        com.google.android.gms.internal.consent_sdk.x_2 factory = new com.google.android.gms.internal.consent_sdk.x_2();
        factory.j = "Elements1_Multiple";
        factory.i = first.id;
        // The saved bundle's values come back: done from "done-flag" and the disabled buttons from
        // "disabled-buttons".
        Bundle saved = new Bundle();
        saved.putBoolean("done-flag", true);
        saved.putIntegerArrayList("disabled-buttons", new java.util.ArrayList<>(java.util.List.of(2)));
        factory.k = saved;
        MultipleChoiceState state = (MultipleChoiceState) factory.create(MultipleChoiceState.class);
        assertSame(first, state.entry);
        assertTrue(state.done);
        assertEquals(java.util.List.of(2), state.disabledButtons);

        // With the id moved 100 past the first question's and no bundle, the state has no entry.
        factory.i = first.id + 100;
        factory.k = null;
        assertNull(((MultipleChoiceState) factory.create(MultipleChoiceState.class)).entry);
    }

    @Test
    public void saveWritesHintsAndEveryModeButWaitsForAChange() throws Exception {
        QuestionGame game = ModeFactory.getTestMode("Elements1_Multiple");
        game.progress = game.bestProgress = 7;
        HintStore store = HintStore.INSTANCE;
        // A forced save writes JSON under the "data" preference with the multiple-choice mode's
        // progress and the hint count.
        store.save(true);
        JSONObject data = new JSONObject(AppServices.getInstance().preferences.getString("data", null));
        assertEquals(7, data.getJSONObject("modes").getJSONObject("Elements1_Multiple").getInt("progress"));
        assertEquals(((Integer) store.hints.d()).intValue(), data.getInt("hints"));

        game.progress = 8;
        // Without a pending change an unforced save writes nothing, so the stored progress stays
        // 7.
        store.save(false);
        assertEquals(7, new JSONObject(AppServices.getInstance().preferences.getString("data", null))
                .getJSONObject("modes").getJSONObject("Elements1_Multiple").getInt("progress"));
        // One pending change lets the unforced save write the new progress of 8.
        store.pendingChanges++;
        store.save(false);
        assertEquals(8, new JSONObject(AppServices.getInstance().preferences.getString("data", null))
                .getJSONObject("modes").getJSONObject("Elements1_Multiple").getInt("progress"));
    }
}
