/*
 * Unit tests of the letters screen's rules on a small AnswerState with places for "N" and "A" and
 * a pool of "A", "N" and "X". They cover placing and removing letters, filling the right answer,
 * the OPEN hint paid from HintStore, parcelling a filled place, and how LetterPlacesLayout breaks
 * places into rows.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.lifecycle.e0_2;

import com.dralerex.quiz.views.LetterPlacesLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.modes.HintStore;
import app.views.LetterPlaceLayoutParams;
import services.AppServices;

/** The letters screen's rules: placing and removing letters, the OPEN hint, parcels, rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LettersRulesTest {

    /** Places "N", "A" and the pool "A", "N", "X". */
    private static AnswerState state() {
        // The pool entries get indexes 0 to 2 and the places slots 0 and 1, so pool 1 is the right
        // letter for slot 0 and pool 0 for slot 1.
        AnswerState state = new AnswerState(null);
        String[] pool = {"A", "N", "X"};
        for (int i = 0; i < pool.length; i++) {
            e0_2 letter = new e0_2();
            letter.k(new WordEntry(pool[i], i));
            state.letterList.add(letter);
        }
        String[] places = {"N", "A"};
        for (int i = 0; i < places.length; i++) {
            e0_2 place = new e0_2();
            place.k(new LetterPlace(places[i], i));
            state.letterPlaceList.add(place);
        }
        return state;
    }

    private static WordEntry letter(AnswerState state, int i) {
        return (WordEntry) state.letterList.get(i).d();
    }

    private static LetterPlace place(AnswerState state, int i) {
        return (LetterPlace) state.letterPlaceList.get(i).d();
    }

    @Test
    public void placingRefusesAUsedLetterAndATakenPlace() {
        AnswerState state = state();
        // The first free place is slot 0, which wants "N"; placing pool letter 1 there with true
        // returns the place and marks it fixed.
        LetterPlace first = state.getFreePlace();
        assertSame(first, state.placeLetter(letter(state, 1), first, true));
        // Pool letter 1 is already used, so placing it again returns null.
        assertNull(state.placeLetter(letter(state, 1), state.getFreePlace(), false));
        // Slot 0 is taken, so "X" is refused and stays unsolved.
        assertNull(state.placeLetter(letter(state, 2), first, false));
        assertSame(letter(state, 1), first.letter);
        assertTrue(first.fixed);
        assertFalse(letter(state, 2).solved);
    }

    @Test
    public void removingFreesBothSidesAndAutoAnswerSwapsWrongLettersOut() {
        AnswerState state = state();
        // "A" goes into slot 0 and "X" into slot 1, both wrong.
        state.placeLetter(letter(state, 0), state.getFreePlace(), false);
        state.placeLetter(letter(state, 2), state.getFreePlace(), false);
        // The first removal empties slot 0 and frees "A"; the second finds slot 0 empty and
        // returns false.
        assertTrue(state.removeLetter(0));
        assertFalse(state.removeLetter(0));
        assertFalse(letter(state, 0).solved);
        assertNull(place(state, 0).letter);

        // Filling the right answer puts "N" and "A" in their slots and sends "X" back to the pool.
        state.autoFillCorrect();
        assertTrue(state.done);
        assertEquals("N", place(state, 0).letter.word);
        assertEquals("A", place(state, 1).letter.word);
        assertFalse(letter(state, 2).solved);
    }

    @Test
    public void openHintClearsWrongLettersThenPlacesARightOneForTenHints() {
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        // 20 hints pay for two OPEN hints at 10 each.
        HintStore.INSTANCE.hints.k(20);
        LettersFragment screen = new LettersFragment();
        screen.quizState = state();
        AnswerState state = screen.quizState;
        // "X" in slot 0 gives the first hint a wrong letter to clear.
        state.placeLetter(letter(state, 2), state.getFreePlace(), false);

        // Task 1 on the screen is the OPEN hint. The first run only clears the wrong "X" and costs
        // 10 hints; the second places a fixed "N" for the last 10.
        new GameTaskRunnable(screen, 1).run();
        assertNull(place(state, 0).letter);
        assertEquals(10, HintStore.INSTANCE.hints.d());

        new GameTaskRunnable(screen, 1).run();
        assertEquals("N", place(state, 0).letter.word);
        assertTrue(place(state, 0).fixed);
        assertEquals(0, HintStore.INSTANCE.hints.d());

        // too few hints: nothing changes
        new GameTaskRunnable(screen, 1).run();
        assertNull(place(state, 1).letter);
    }

    @Test
    public void aPlaceWithItsLetterSurvivesAParcel() {
        AnswerState state = state();
        state.placeLetter(letter(state, 1), state.getFreePlace(), true);
        // Writes the place, rewinds the parcel to its start and reads it back; the copy must carry
        // the placed letter with its index and solved flag.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(place(state, 0), 0);
        parcel.setDataPosition(0);
        LetterPlace copy = parcel.readParcelable(LetterPlace.class.getClassLoader());
        parcel.recycle();
        assertEquals("N", copy.text);
        assertTrue(copy.fixed);
        assertEquals("N", copy.letter.word);
        assertEquals(1, copy.letter.index);
        assertTrue(copy.letter.solved);
    }

    @Test
    public void rowsBreakAtASpaceAndDropItAtTheRowEnd() {
        LetterPlacesLayout layout = new LetterPlacesLayout(RuntimeEnvironment.getApplication());
        View[] places = new View[4];
        for (int i = 0; i < 4; i++) {
            places[i] = new View(layout.getContext());
            // Four 30 by 40 places; the third argument is 0 for places and 2 for the 10 px space
            // added after the second place.
            layout.addView(places[i], new LetterPlaceLayoutParams(30, 40, 0));
            if (i == 1) {
                layout.addView(new View(layout.getContext()), new LetterPlaceLayoutParams(10, 0, 2));
            }
        }
        // 100 px hold three places, but the word after the space goes to the second row whole
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        // Worked: each row holds two places, 60 px, centred in 100 px so starting at 20. Two rows
        // of 40 px make 80 px, and the third place opens row two at top 40.
        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(20, places[0].getLeft());
        assertEquals(50, places[1].getLeft());
        assertEquals(40, places[2].getTop());
        assertEquals(20, places[2].getLeft());
    }
}
