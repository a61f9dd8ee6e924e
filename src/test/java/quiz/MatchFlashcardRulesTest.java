/*
 * Unit tests of MatchViewModel placing answers into boxes, swapping them and sending them back,
 * and grading each box against the question's order. A second test checks that RatingQuestion
 * keeps a card's rating within 0 to 20 as it changes.
 */
package quiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.data.OrderQuestion;
import app.data.Question;
import app.data.RatingQuestion;
import app.modes.ModeFactory;
import elements.Answer;
import services.AppServices;

/** The match page's placing and grading, and the flashcards' rating of a card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchFlashcardRulesTest {

    /**
     * Four entries with ids 0 to 3 make an OrderQuestion whose order array gives the right answer
     * for each box.
     */
    private static OrderQuestion question() {
        ArrayList<Answer> entries = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            entries.add(new Answer(i, i + 1, "S" + i, 0, 1, 1, "s", 1.0, 0, 0));
        }
        return new OrderQuestion(1, 7, entries, "symbol", "number", 0);
    }

    @Test
    public void answersMoveSwapAndGoBackAndAreGradedByTheBoxOrder() {
        OrderQuestion q = question();
        MatchViewModel vm = new MatchViewModel(q);
        // answers is indexed by box and holds the placed answer, or -1 for an empty box.
        vm.placeAnswer(2, 0);
        vm.placeAnswer(3, 1);
        // moving answer 2 onto box 1 puts answer 3, which was there, into box 0
        vm.placeAnswer(2, 1);
        assertArrayEquals(new int[] {3, 2, -1, -1}, vm.answers);
        // dropped on the answer box it leaves its box
        vm.placeAnswer(3, -1);
        assertArrayEquals(new int[] {-1, 2, -1, -1}, vm.answers);
        // Empty boxes leave completeLive false.
        assertEquals(Boolean.FALSE, vm.completeLive.d());

        // Placing q.order[i] in each box i fills every box correctly.
        for (int i = 0; i < 4; i++) vm.placeAnswer(q.order[i], i);
        assertEquals(Boolean.TRUE, vm.completeLive.d());
        for (int i = 0; i < 4; i++) assertTrue(vm.isCorrect(i));
        // Moving the first box's answer onto box 1 swaps it with box 1's answer, so boxes 0 and 1
        // are both wrong while box 2 stays right.
        vm.placeAnswer(q.order[0], 1);
        assertFalse(vm.isCorrect(0));
        assertFalse(vm.isCorrect(1));
        assertTrue(vm.isCorrect(2));
    }

    @Test
    public void ratingsOfCardsStayWithinZeroToTwenty() {
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
        RatingQuestion game = (RatingQuestion) ModeFactory.getTestMode("Elements1_Flashcards");
        Question card = game.currentQuestion();
        // Ratings are kept under the id of the card's first entry.
        int id = card.entryAt(0).id;
        // "no" (+10) twice: from 10 to the top, 20
        game.changeRating(card, 10);
        game.changeRating(card, 10);
        assertEquals(20, game.ratings.get(id));
        // "yes" (-10), "next" (-5), "yes": 10, 5, then 0, not below
        game.changeRating(card, -10);
        game.changeRating(card, -5);
        assertEquals(5, game.ratings.get(id));
        game.changeRating(card, -10);
        assertEquals(0, game.ratings.get(id));
    }
}
