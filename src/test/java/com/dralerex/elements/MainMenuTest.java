/*
 * Starts the app and checks the main menu: its rows and group progress, the card grid in portrait
 * and landscape, opening a group, ignoring a second quick tap, and coming back with back and the
 * up arrow. Each test stores its driver in app, and leave() finishes that activity afterwards.
 * card climbs from a title to the CardView around it, and progressOf reads that card's progress
 * label.
 */
package com.dralerex.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.StarProgress;

import app.data.QuestionGame;
import app.data.QuizInfo;
import app.menu.MenuFragment;
import app.modes.ModeFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start, the main menu, opening a group from it and coming back. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Every test must set this, since leave() calls finish() on it.
     */
    private AppDriver app;

    @After
    public void leave() {
        app.finish();
    }

    @Test
    public void theAppStartsOnTheMainMenu() {
        app = AppDriver.start();
        // The first screen is a menu fragment for the group named "MainMenu".
        assertEquals("MainMenu", ((MenuFragment) app.screen()).group.name);
        for (String row : new String[] {"Periodic Table", "Elements 1", "Elements 2", "All Elements", "Our other apps", "Rate", "Purchases"}) {
            // The failure message lists every text on screen, to show what was there instead.
            assertTrue(row + " in " + app.texts(), app.shows(row));
        }
        // On a fresh start no mode is complete, so every group reads 0 of its 8.
        assertEquals("0 / 8", progressOf("Elements 1"));
        assertEquals("0 / 8", progressOf("All Elements"));
        assertEquals("Elements", app.title());
        // At the top level the action bar shows no up arrow.
        assertFalse(app.upShown());
    }

    @Test
    public void theMainMenuPutsTwoCardsInARowAndTheButtonsInTheLast() {
        app = AppDriver.start();
        // the list's rows: the periodic table and Elements 1, Elements 2 and all elements, then
        // the three buttons
        ViewGroup firstRow = (ViewGroup) card("Periodic Table").getParent();
        assertEquals(firstRow, card("Elements 1").getParent());
        ViewGroup secondRow = (ViewGroup) card("Elements 2").getParent();
        assertEquals(secondRow, card("All Elements").getParent());
        // In portrait a row holds just its two cards and no spacers.
        assertEquals(2, firstRow.getChildCount());
        assertEquals(2, secondRow.getChildCount());
        // Rate's parent wraps the button; its grandparent is the row of three buttons.
        ViewGroup buttons = (ViewGroup) ((View) app.find("Rate").getParent()).getParent();
        assertEquals(3, buttons.getChildCount());
        assertEquals(buttons, ((View) app.find("Purchases").getParent()).getParent());
        int width = firstRow.getWidth();
        // With a row 1000 wide a card is near 500 and a button near 333; the 20-pixel tolerance
        // absorbs margins.
        assertEquals(width / 2.0, card("Elements 1").getWidth(), 20);
        assertEquals(width / 3.0, buttons.getChildAt(0).getWidth(), 20);
    }

    @Test
    @Config(qualifiers = "land")
    public void aWideScreenCentresTheTwoCardsOfARowBetweenSpacers() {
        app = AppDriver.start();
        ViewGroup firstRow = (ViewGroup) card("Periodic Table").getParent();
        assertEquals(firstRow, card("Elements 1").getParent());
        // In landscape a row has four children: the two cards and a spacer on each side.
        assertEquals(4, firstRow.getChildCount());
        int width = firstRow.getWidth();
        assertEquals(width / 3.0, card("Elements 1").getWidth(), 20);
        // Widths in sixths: spacer 1, cards 2 and 2, spacer 1; the first card therefore starts
        // near a sixth of the row.
        assertEquals(width / 6.0, card("Periodic Table").getLeft(), 20);
        ViewGroup buttons = (ViewGroup) ((View) app.find("Rate").getParent()).getParent();
        assertEquals(3, buttons.getChildCount());
    }

    @Test
    public void aGroupCardOpensTheGroupWithItsModes() {
        app = AppDriver.start().tap("Elements 1");
        MenuFragment screen = (MenuFragment) app.screen();
        assertEquals("Elements1", screen.group.name);
        // The group screen lists its ten modes, the timed ones included.
        for (String mode : new String[] {"4 Elements", "4 Symbols", "Easy", "Hard", "Drag and Drop", "Sequential", "Flashcards", "Table", "4 Elements - 1 Minute", "4 Symbols - 1 Minute"}) {
            assertTrue(mode + " in " + app.texts(), app.shows(mode));
        }
        // The other groups' cards are not on the group screen.
        assertFalse(app.shows("Elements 2"));
        assertEquals("Elements 1", app.title());
        // Inside a group the title is the group's name and the up arrow shows.
        assertTrue(app.upShown());
    }

    @Test
    public void twoQuickTapsOpenOneScreen() {
        app = AppDriver.start();
        // two taps before the main loop runs open the group once
        View card = card("Elements 2");
        // Both clicks land before the looper runs, when the first opening is still queued.
        card.performClick();
        card.performClick();
        app.idle();
        assertEquals(1, app.activity.m().D());
        assertEquals("Elements2", ((MenuFragment) app.screen()).group.name);

        // after the loop has run, taps are taken again
        app.tap("Table");
        assertEquals(2, app.activity.m().D());
    }

    @Test
    public void backAndTheUpArrowReturnToTheMainMenu() {
        // Back from a group returns to the main menu with its title and without the up arrow.
        app = AppDriver.start().tap("All Elements").back();
        assertEquals("MainMenu", ((MenuFragment) app.screen()).group.name);
        assertTrue(app.shows("Elements 2"));
        assertEquals("Elements", app.title());
        assertFalse(app.upShown());

        app.tap("Elements 2");
        assertEquals("Elements 2", app.title());
        // The up arrow leads to the same main menu as back does.
        app.up();
        assertTrue(app.shows("Periodic Table"));
        assertEquals("Elements", app.title());
        assertFalse(app.upShown());

        // at the main menu, back leaves the app
        app.back();
        // Back on the main menu finishes the activity instead of opening another screen.
        assertTrue(app.activity.isFinishing());
    }

    @Test
    public void aGroupCardCountsItsCompleteTimedModes() {
        app = AppDriver.start();
        QuestionGame mode = ModeFactory.getTestMode("Elements1_Multiple");
        // A best progress equal to the quiz's maximum item count makes this mode complete; the
        // restart rebuilds the cards with it.
        mode.bestProgress = ((QuizInfo) mode.info).maxItems;
        app = app.restart();
        assertEquals("1 / 8", progressOf("Elements 1"));
        assertEquals("0 / 8", progressOf("Elements 2"));
        // The complete Elements 1 mode counts only toward its own group, not toward All Elements.
        assertEquals("0 / 8", progressOf("All Elements"));
        StarProgress star = card("Elements 1").findViewById(R.id.group_star_progress);
        assertEquals(1, star.progress);
        // The card's star shows the same count, one of eight.
        assertEquals(8, star.maxProgress);
    }

    private CardView card(String title) {
        View view = app.find(title);
        // Climbs from the title's view up to the CardView that holds it.
        while (!(view instanceof CardView)) {
            view = (View) view.getParent();
        }
        return (CardView) view;
    }

    private String progressOf(String group) {
        // Reads the Label field directly rather than a TextView's text.
        return ((Label) card(group).findViewById(R.id.group_progress)).text;
    }
}
