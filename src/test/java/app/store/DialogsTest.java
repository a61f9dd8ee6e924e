/*
 * Drives the app's dialogs from the places a user opens them: the promo list and its store link,
 * the rate row, the reset-progress confirmation and the language picker, plus the comparator that
 * orders languages. The static helpers prepare state, such as marking a mode complete by raising
 * its best progress to its item count, and read results: the next started intent, the progress
 * labels and the name colours. Tests that change progress restart the app before checking, so the
 * main menu is rebuilt with the new progress.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.QuestionGame;
import app.data.QuizInfo;
import app.main.LanguageTag;
import app.main.OptionsMenuTest;
import app.modes.ModeFactory;

import com.dralerex.elements.AppDriver;
import com.dralerex.elements.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's dialogs, opened where a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The language list is a static field that outlives a test in the shared JVM, so it is reset
     * after each test to keep one test's list from reaching the next.
     */
    @After
    public void tearDown() {
        com.bumptech.glide.AppState.languages = null;
    }

    /**
     * Robolectric's shadow hands out each started intent once; a second call returns the next one,
     * or null when none is queued.
     */
    static Intent started(AppDriver app) {
        return shadowOf(app.activity).getNextStartedActivity();
    }

    @Test
    public void promoTapOpensThatAppsStorePageAndCloses() {
        AppDriver app = AppDriver.start();
        app.tap(app.activity.getString(R.string.Promo_o));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // findViewById returns the first match in the dialog's tree, so the name and icon checked
        // below belong to the first promo entry.
        RecyclerView list = dialog.findViewById(R.id.list_promo);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(app.activity.getString(R.string.flags_app), ((TextView) dialog.findViewById(R.id.promo_name)).getText().toString());
        dialog.findViewById(R.id.promo_icon).performClick();
        // The click's work is queued on the main looper; idling runs it before the intent and the
        // dialog state are read.
        app.idle();
        Intent intent = started(app);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.examplestudio.flags", intent.getDataString());
        // The same tap that opens the store page also dismisses the promo dialog.
        assertFalse(dialog.isShowing());
        assertNull(app.activity.m().C("dialog"));
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        AppDriver app = AppDriver.start();
        app.tap(app.activity.getString(R.string.Rate));
        // Rate starts the store page of this app itself, not of a promoted one.
        assertEquals("market://details?id=com.example.elements", started(app).getDataString());
    }

    /**
     * Used before restart(), so the menu shows the group card counting this mode as complete.
     */
    static void complete(String modeName) {
        QuestionGame mode = ModeFactory.getTestMode(modeName);
        mode.bestProgress = ((QuizInfo) mode.info).maxItems;
    }

    /**
     * The title names the scope of the reset: the group's name inside a group, the app's name on
     * the main menu, e.g. the reset text followed by " (Elements 1)".
     */
    static void confirmReset(AppDriver app, String title) {
        OptionsMenuTest.pick(app, R.id.menu_reset_progress);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.activity.getString(R.string.Reset_Progress) + " (" + title + ")", shadowOf(dialog).getTitle().toString());
        // No idle follows this click, so callers idle when they need the reset's queued work done.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void resetProgressZeroesTheCardsOfItsGroup() {
        AppDriver app = AppDriver.start();
        complete("Elements1_Multiple");
        complete("Elements2_Multiple");
        app = app.restart();
        // One mode in each of Elements 1 and Elements 2 is complete, so exactly two cards read "1
        // / 8"; All Elements stays at 0.
        assertEquals(2, Collections.frequency(app.texts(), "1 / 8"));

        // a group's reset leaves the other groups
        app.tap("Elements 1");
        confirmReset(app, "Elements 1");
        // The reset runs inside the group screen, so up returns to the main menu, where the cards
        // are read.
        app.up();
        // Layout order is Elements 1, Elements 2, All Elements; only the first dropped back to 0.
        assertEquals(Arrays.asList("0 / 8", "1 / 8", "0 / 8"), progressTexts(app));

        // On the main menu the title carries the app's name and the reset covers every group.
        confirmReset(app, app.activity.getString(R.string.app_name));
        // confirmReset does not idle, so this runs the queued reset before the labels are read.
        app.idle();
        assertEquals(Arrays.asList("0 / 8", "0 / 8", "0 / 8"), progressTexts(app));
    }

    static List<String> progressTexts(AppDriver app) {
        List<String> progress = new ArrayList<>(app.texts());
        // Keeps texts ending in " / 8", in layout order: "1 / 8" stays, "Elements 1" goes.
        progress.removeIf(text -> !text.endsWith(" / 8"));
        return progress;
    }

    @Test
    public void languagesSortTheCurrentFirstThenByPriority() {
        LanguageTag a = new LanguageTag("en", "English", null, 0, 0, 1);
        LanguageTag b = new LanguageTag("de", "Deutsch", null, 0, 0, 2);
        LanguageTag c = new LanguageTag("fr", "Fran\u00e7ais", null, 0, 0, 3);
        a.priority = 2;
        b.priority = 1;
        List<LanguageTag> list = Arrays.asList(a, b, c);
        // Arrays.asList gives a fixed-size list that Collections.sort may still reorder in place.
        Collections.sort(list, new SessionComparator(a));
        // a is the current language, so it comes first although it was given priority 2; c then
        // comes before b, whose priority was set to 1.
        assertEquals(Arrays.asList(a, c, b), list);
    }

    static int nameColor(ListView list, int position) {
        // Builds the row for this position through the adapter with no view to reuse, then reads
        // the colour of its name text.
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.lang_name);
        return name.getCurrentTextColor();
    }

    @Test
    public void languageDialogListsTheCurrentFirstAndAPickChangesIt() {
        // Called before start(), since the dialog below expects two languages.
        OptionsMenuTest.addGerman();
        AppDriver app = AppDriver.start();
        OptionsMenuTest.pick(app, R.id.menu_settings);
        app.tap(app.activity.getString(R.string.Language));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(app.activity.m().C("dialog") instanceof LanguageDialogFragment);
        ListView list = dialog.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // English, the current language, is the first row.
        assertEquals("English", ((LanguageTag) list.getAdapter().getItem(0)).name);
        // the current language in the accent colour, the others in the title colour
        assertEquals(app.activity.getColor(R.color.colorDarkAccent), nameColor(list, 0));
        assertEquals(app.activity.getColor(R.color.colorLightPrimaryDark), nameColor(list, 1));

        // Picking a language replaces the activity, so the old one is kept here and the new one is
        // read through controller.get().
        Activity before = app.activity;
        shadowOf(dialog).clickOnItem(1);
        app.idle();
        assertFalse(dialog.isShowing());
        // The pick is saved under "language" in the "app_settings" preferences, read here through
        // the old activity.
        assertEquals("de", before.getSharedPreferences("app_settings", 0).getString("language", null));
        assertNotSame(before, app.controller.get());
        // The new activity's configuration carries German as its first locale.
        assertEquals("de", app.controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
