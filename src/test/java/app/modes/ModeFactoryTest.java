/*
 * Checks ModeFactory: each of the 31 menu modes gets the game class for its question type, quiz,
 * flashcard and table state survive a save and reload, and the group counts. Each test starts from
 * a new AppServices and an empty mode cache. The save test runs that setup again to reload the
 * modes from the saved data.
 */
package app.modes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.EmptyQuestion;
import app.data.Question;
import app.data.QuestionGame;
import app.data.QuizInfo;
import app.data.RatingQuestion;
import app.data.SequenceQuestion;
import services.AppServices;
import table.PeriodicTableMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModeFactoryTest {

    @Before
    public void startWithSavedData() {
        // as MainApplication does at start
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
    }

    @Test
    public void everyMenuModeGetsTheGameOfItsQuestionKind() {
        assertEquals(31, ModeFactory.registry.getModeNames().size());
        for (String name : ModeFactory.registry.getModeNames()) {
            Game mode = ModeFactory.getMode(name);
            if (mode.info instanceof QuizInfo) {
                QuizInfo info = (QuizInfo) mode.info;
                // Question type 5 must give RatingQuestion, 6 EmptyQuestion and any other
                // SequenceQuestion, and each quiz's first question must be valid for its info.
                Class<?> game = info.questionType == 5 ? RatingQuestion.class
                        : info.questionType == 6 ? EmptyQuestion.class : SequenceQuestion.class;
                assertEquals(name, game, mode.getClass());
                Question question = ((QuestionGame) mode).currentQuestion();
                assertTrue(name, question.isValid(info));
            } else {
                // A mode without QuizInfo must be one of the two table kinds.
                assertTrue(name, mode instanceof SortedViewMode || mode instanceof PeriodicTableMode);
            }
        }
        assertTrue(ModeFactory.getMode("PeriodicTable") instanceof PeriodicTableMode);
    }

    @Test
    public void quizAndTableStateSurviveSaveAndLoad() {
        QuestionGame quiz = ModeFactory.getTestMode("Elements1_Time");
        Question asked = quiz.currentQuestion();
        asked.answered = true;
        Question current = quiz.advance();
        quiz.lives = 1;
        quiz.time = 30000;
        RatingQuestion cards = (RatingQuestion) ModeFactory.getMode("Elements2_Flashcards");
        Question card = cards.currentQuestion();
        cards.changeRating(card, 15);
        SortedViewMode table = (SortedViewMode) ModeFactory.getMode("Elements1_Table");
        table.sortColumn = 2;
        table.sortOrder = 3;
        table.position = 7;
        // Writes the changes above before the reload; the new AppServices below only sees what was
        // saved.
        HintStore.INSTANCE.save(true);

        // Running the setup again drops the cached modes, so the ones below are rebuilt from the
        // saved data.
        startWithSavedData();
        QuestionGame loaded = ModeFactory.getTestMode("Elements1_Time");
        // One answered question gives progress and best progress 1, and lives, time, and the
        // current and previous questions all come back.
        assertEquals(1, loaded.progress);
        assertEquals(1, loaded.bestProgress);
        assertEquals(1, loaded.lives);
        assertEquals(30000, loaded.time);
        assertEquals(current.id, loaded.question.id);
        assertEquals(current.entries, loaded.question.entries);
        assertEquals(asked.id, loaded.prevQuestion.id);
        RatingQuestion loadedCards = (RatingQuestion) ModeFactory.getMode("Elements2_Flashcards");
        // changeRating(card, 15) leaves a stored rating of 20 for the card's first entry, so the
        // change is not a plain set to 15.
        assertEquals(20, loadedCards.ratings.get(card.entryAt(0).id));
        SortedViewMode loadedTable = (SortedViewMode) ModeFactory.getMode("Elements1_Table");
        assertEquals(2, loadedTable.sortColumn);
        assertEquals(3, loadedTable.sortOrder);
        assertEquals(7, loadedTable.position);
    }

    @Test
    public void groupCountsCompleteQuizzesWithAnItemCount() {
        // every quiz but the flashcards has an item count
        MenuGroup elements1 = ModeFactory.getGroup("Elements1");
        assertEquals(8, ModeFactory.getGroupCounts(elements1).a);
        assertEquals(0, ModeFactory.getGroupCounts(elements1).b);
        // A best progress of 25 on Elements1_Time_Pics moves b from 0 to 1 while a stays 8;
        // MainMenu's a is 24.
        ModeFactory.getTestMode("Elements1_Time_Pics").bestProgress = 25;
        assertEquals(1, ModeFactory.getGroupCounts(elements1).b);
        assertEquals(24, ModeFactory.getGroupCounts(ModeFactory.getGroup("MainMenu")).a);
    }
}
