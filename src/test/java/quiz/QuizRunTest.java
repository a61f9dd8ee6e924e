/*
 * Robolectric tests that start the app through AppDriver, tap menu rows by their visible text, and
 * then read the quiz host's fields to check scoring, lives, the timer, mode completion, hints and
 * saved progress. Taps are wrapped in settle, which runs two seconds of main-looper time so that
 * delayed question changes finish before the asserts. The answer helper reads the question on
 * screen to find the text of a right or a wrong button, so the taps do not depend on which
 * question comes up. Static singletons such as HintStore and ModeFactory, and preferences written
 * before start, set up state the app reads on launch.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralerex.elements.AppDriver;
import com.dralerex.quiz.views.ScalableTextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.data.Question;
import app.menu.MenuFragment;
import app.modes.HintStore;
import app.modes.ModeFactory;

/** The quiz host and its multiple-choice runs, from the menu row to game over or mode complete. */
@RunWith(RobolectricTestRunner.class)
public class QuizRunTest {
    /** Lets the question transitions end. */
    private static AppDriver settle(AppDriver app) {
        // Robolectric's main looper is paused, so the fake clock moves only when the test advances
        // it. Here it moves two seconds, and every task due in that span runs. Returning app lets
        // the calls chain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return app;
    }

    private static QuizHostFragment host(AppDriver app) {
        // The cast throws ClassCastException when another screen is showing, so the test fails at
        // that call.
        return (QuizHostFragment) app.screen();
    }

    /** The text of the question's answer at index, as its button shows it. */
    private static String answer(AppDriver app, boolean right) {
        // The selected index is taken as the right answer. The wrong one is the next index modulo
        // 4, so four answers are assumed. For example, a selected index of 3 gives a wrong index
        // of 0, which is always in range and never equal to the right one.
        Question q = ((MultipleChoiceFragment) host(app).getChildQuizFragment()).state.entry;
        int index = right ? q.getSelectedIndex() : (q.getSelectedIndex() + 1) % 4;
        // The text is read as the button renders it, so that app.tap can find that button.
        return q.entryAt(index).getText(app.activity, q.answerField).toString();
    }

    @Test
    public void rightAnswerScoresWrongCostsLifeAndLastLifeEndsTheGame() {
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("4 Elements"));
        GameProgressViewModel model = host(app).viewModel;
        // An untimed mode starts with three hearts and has no progress bar, unlike the timed mode
        // below, whose bar has a maximum of 25.
        assertEquals(3, host(app).heartsLayout.getChildCount());
        assertNull(host(app).progressBar);
        // This value is the baseline for the check below, which expects one more on screen after a
        // right answer.
        int hints = (Integer) HintStore.INSTANCE.hints.d();

        settle(app.tap(answer(app, true)));
        assertEquals(1, model.gameState.progress);
        assertTrue(app.shows("2"));
        assertTrue(app.shows(String.valueOf(hints + 1)));

        settle(app.tap(answer(app, false)));
        assertEquals(2, model.gameState.lives);
        // After one loss, the heart at index 2 (the last of three) shows the border drawable, so
        // hearts are emptied from the end.
        assertSame(host(app).heartBorderDrawable, ((ImageView) host(app).heartsLayout.getChildAt(2)).getDrawable());
        assertTrue(host(app).getChildQuizFragment() instanceof MultipleChoiceFragment);

        // Two wrong taps follow on the same question without settling, taking the lives from 2 to
        // 0. The loop skips the right index and the text already tapped, so the second tap is also
        // wrong and lands on a different button. Of the four answers, two always remain as
        // candidates.
        String wrong = answer(app, false);
        app.tap(wrong);
        MultipleChoiceFragment last = (MultipleChoiceFragment) host(app).getChildQuizFragment();
        Question q = last.state.entry;
        for (int i = 0; i < 4; i++) {
            String text = q.entryAt(i).getText(app.activity, q.answerField).toString();
            if (i != q.getSelectedIndex() && !text.equals(wrong)) {
                app.tap(text);
                break;
            }
        }
        // the last life lost shows the right answer before the game-over screen comes in
        assertTrue(last.state.disabledButtons.contains(q.getSelectedIndex()));
        settle(app);
        assertTrue(host(app).getChildQuizFragment() instanceof GameOverFragment);
        // The result of 1 is the single right answer given at the start.
        assertTrue(app.shows("Result: 1"));

        settle(app.tap("Try Again"));
        assertTrue(host(app).getChildQuizFragment() instanceof MultipleChoiceFragment);
        // These checks read the view model taken at the start of the test. After Try Again its
        // lives are back to 3 and its progress to 0.
        assertEquals(3, model.gameState.lives);
        assertEquals(0, model.gameState.progress);
    }

    /** The relative luminance of a colour (WCAG). */
    private static double luminance(int color) {
        // Each channel is scaled to 0..1 and put through the sRGB curve, then weighted. For
        // example, white gives 1 for each channel and 0.2126 + 0.7152 + 0.0722 = 1.0, while black
        // gives 0.
        double[] c = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            c[i] /= 255;
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void answerTextsContrastWithTheirButtonsInTheDarkTheme() {
        // The theme is written before the app starts so that launch reads it. apply() updates the
        // in-memory preferences at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putString("theme", "dark").apply();
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("4 Elements"));
        for (ViewGroup button : ((MultipleChoiceFragment) host(app).getChildQuizFragment()).answerButtons) {
            // the colour that the button's background draws, under its state's filter
            Bitmap fill = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
            Drawable background = button.getBackground();
            background.setBounds(0, 0, fill.getWidth(), fill.getHeight());
            background.draw(new Canvas(fill));
            // Bitmap.createBitmap throws for a zero width or height, so the buttons must already
            // be laid out. Only the centre pixel is sampled, away from any edge or corner.
            double back = luminance(fill.getPixel(fill.getWidth() / 2, fill.getHeight() / 2));
            double text = luminance(((ScalableTextView) button.getChildAt(0)).textColor);
            // This is the WCAG contrast ratio, and 4.5 is the AA level for normal text. For
            // example, white on black gives 1.05 / 0.05 = 21.
            assertTrue((Math.max(back, text) + 0.05) / (Math.min(back, text) + 0.05) >= 4.5);
        }
    }

    @Test
    public void timedModeRunsOutIntoGameOverAndBackToTheMenu() {
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("4 Elements - 1 Minute"));
        assertEquals(25, host(app).progressBar.getMax());
        // Robolectric never shows the window; Android tells the timer that it is shown
        host(app).timerView.onWindowVisibilityChanged(View.VISIBLE);
        int left = Integer.parseInt(host(app).timerView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After ten seconds of looper time the count is exactly ten lower, so the timer steps once
        // per looper second and its text parses as a whole number.
        assertEquals(left - 10, Integer.parseInt(host(app).timerView.getText().toString()));
        // In all, 10 + 51 = 61 seconds pass, more than the one minute of the mode. The settle that
        // follows lets the change to game over finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        settle(app);
        assertTrue(host(app).getChildQuizFragment() instanceof GameOverFragment);

        app.tap("Main Menu");
        assertTrue(app.screen() instanceof MenuFragment);
        assertTrue(app.shows("Elements 1"));
    }

    @Test
    public void reachingTheGoalGivesModeCompleteAndItsStarOnTheCard() throws Exception {
        // The stored progress is seeded at 39 and written with commit(), which is synchronous,
        // before start. One right answer then reaches 40, which the asserts expect to be the goal
        // of the mode.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                .putString("data", "{\"modes\": {\"Elements1_Multiple\": {\"progress\": 39, \"best-progress\": 39}}}")
                .commit();
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("4 Elements"));
        settle(app.tap(answer(app, true)));
        assertTrue(host(app).getChildQuizFragment() instanceof ModeCompleteFragment);
        assertTrue(app.shows("Result: 40"));

        // the mode goes on past its goal
        settle(app.tap("Continue"));
        assertTrue(host(app).getChildQuizFragment() instanceof MultipleChoiceFragment);
        // The screen shows 41 after Continue, while the card below still reads 40.
        assertTrue(app.shows("41"));
        settle(app.back());
        assertTrue(ModeFactory.getTestMode("Elements1_Multiple").isComplete());
        assertTrue(app.shows("Progress: 40\nBest: 40"));
    }

    @Test
    public void openHintSpendsTenHintsAndPlacesARightLetter() {
        // With 30 given here, one open hint must leave 20 on screen.
        HintStore.INSTANCE.hints.k(30);
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("Easy"));
        LettersFragment page = (LettersFragment) host(app).getChildQuizFragment();
        // This is the place that is free before the hint. After the click, its text must equal the
        // word of its letter.
        LetterPlace first = page.quizState.getFreePlace();
        ((View) page.binding.o).performClick();
        app.idle();
        assertEquals(first.text, first.letter.word);
        assertTrue(app.shows("20"));
    }

    @Test
    public void progressSurvivesARestart() {
        AppDriver app = settle(AppDriver.start().tap("Elements 1").tap("4 Elements"));
        settle(app.tap(answer(app, true)));
        settle(app.back());
        // Going back shows the card of the mode updated from the one right answer.
        assertTrue(app.shows("Progress: 1\nBest: 1"));

        // The card must read the same after restart().
        assertTrue(app.restart().tap("Elements 1").shows("Progress: 1\nBest: 1"));
    }
}
