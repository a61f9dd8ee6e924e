/*
 * Drives the toolbar's options menu as a user does, picking items through performIdentifierAction
 * and idling, and checks sound, theme, language, about, store and settings. Language tests install
 * a list with an extra German entry in AppState.languages. tearDown clears that list so later
 * tests see the app's own languages again. Theme and language choices are read back from the
 * app_settings preferences and from the recreated activity's configuration.
 */
package app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.Menu;
import android.widget.Toolbar;

import app.data.ProgressCardBinding;
import app.menu.MenuFragment;
import app.store.StoreDialog;

import com.dralerex.elements.AppDriver;
import com.dralerex.elements.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quiz.AboutFragment;

/** The toolbar's options menu, used as a user does: items picked from the toolbar's menu. */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {
    /**
     * Menu id for the added German item, which has no resource of its own; the locale test reuses
     * it only as a placeholder argument.
     */
    static final int GERMAN_ID = 0x7f0f4711;

    @After
    public void tearDown() {
        com.bumptech.glide.AppState.languages = null;
    }

    public static Menu menu(AppDriver app) {
        return ((Toolbar) app.controller.get().findViewById(R.id.toolbar)).getMenu();
    }

    public static void pick(AppDriver app, int id) {
        // performIdentifierAction returns true only if an item with that id exists and handled the
        // pick; idling then runs the work the pick posted.
        assertTrue(menu(app).performIdentifierAction(id, 0));
        app.idle();
    }

    @Test
    public void soundTogglesTheVolumeAndIcon() {
        AppDriver app = AppDriver.start();
        SoundPlayer player = SoundPlayer.getInstance();
        // Clears earlier plays so the checks below see only sounds played by this test.
        shadowOf(player.pool).clearPlayed();
        pick(app, R.id.menu_sound);
        // Sound off gives volume 0 and the off icon, and a play request never reaches the pool.
        assertEquals(0f, player.volume, 0f);
        assertEquals(R.drawable.icon_sound_off, shadowOf(menu(app).findItem(R.id.menu_sound).getIcon()).getCreatedFromResId());
        SoundPlayer.play(R.raw.button);
        assertFalse(shadowOf(player.pool).wasResourcePlayed(R.raw.button));

        // A second pick restores volume 1 and the on icon, and the same sound plays again.
        pick(app, R.id.menu_sound);
        assertEquals(1f, player.volume, 0f);
        assertEquals(R.drawable.icon_sound_on, shadowOf(menu(app).findItem(R.id.menu_sound).getIcon()).getCreatedFromResId());
        SoundPlayer.play(R.raw.button);
        assertTrue(shadowOf(player.pool).wasResourcePlayed(R.raw.button));
    }

    static boolean night(MainActivity activity) {
        // Masks uiMode down to its night bits, so other mode flags cannot affect the result.
        return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void themeIsAppliedAtStartAndTheSwitchRecreatesInTheOther() {
        // The saved dark theme is applied at start, and the menu then offers the light theme.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0).edit().putString("theme", "dark").apply();
        AppDriver app = AppDriver.start();
        assertTrue(night(app.activity));
        assertEquals(app.activity.getString(R.string.light_theme), menu(app).findItem(R.id.menu_switch_theme).getTitle().toString());

        // Switching recreates the activity, so the controller returns a new instance in light mode
        // with light saved and the dark theme offered.
        pick(app, R.id.menu_switch_theme);
        MainActivity recreated = app.controller.get();
        assertNotSame(app.activity, recreated);
        assertFalse(night(recreated));
        assertEquals("light", recreated.getSharedPreferences("app_settings", 0).getString("theme", null));
        assertEquals(recreated.getString(R.string.dark_theme), menu(app).findItem(R.id.menu_switch_theme).getTitle().toString());
    }

    /** The language state with a second language, which only this test adds. */
    public static LanguageTag addGerman() {
        // The array lists German first, yet the submenu shows English first, so the menu order
        // does not follow this array.
        LanguageTag english = new LanguageTag("en", "English", Locale.ENGLISH, R.drawable.flag_en, 0, R.id.language_en);
        LanguageTag german = new LanguageTag("de", "Deutsch", Locale.GERMAN, R.drawable.flag_en, 0, GERMAN_ID);
        com.bumptech.glide.AppState.languages = new ProgressCardBinding(new LanguageTag[] {german, english});
        return german;
    }

    @Test
    public void languagePickIsStoredAndTheActivityComesBackInIt() {
        addGerman();
        AppDriver app = AppDriver.start();
        Menu languages = menu(app).findItem(R.id.menu_language).getSubMenu();
        assertEquals("English", languages.getItem(0).getTitle().toString());
        assertEquals("Deutsch", languages.getItem(1).getTitle().toString());

        MainActivity before = app.activity;
        // the current language changes nothing
        assertTrue(languages.performIdentifierAction(R.id.language_en, 0));
        app.idle();
        assertEquals(before, app.controller.get());
        // Re-picking English neither recreates the activity nor sets the language-changed flag.
        assertFalse(before.getSharedPreferences("app_settings", 0).getBoolean("language-changed", false));

        // Picking German stores its tag and the flag, recreates the activity and gives its
        // resources the German locale.
        assertTrue(languages.performIdentifierAction(GERMAN_ID, 0));
        app.idle();
        SharedPreferences prefs = before.getSharedPreferences("app_settings", 0);
        assertEquals("de", prefs.getString("language", null));
        assertTrue(prefs.getBoolean("language-changed", false));
        assertNotSame(before, app.controller.get());
        assertEquals("de", app.controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aLanguageWithNoLocaleTakesItsRegionFromTheTagsLastPart() {
        // With no Locale given, the tag's first part sets the language and its last part the
        // country, so zh-Hant-TW gives zh and TW.
        LanguageTag chinese = new LanguageTag("zh-Hant-TW", "Chinese", null, R.drawable.flag_en, 0, GERMAN_ID);
        assertEquals("zh", chinese.locale.getLanguage());
        assertEquals("TW", chinese.locale.getCountry());
    }

    @Test
    public void savedLanguageCountsOnlyWhenPickedAndStillOffered() {
        addGerman();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", 0);
        // A saved de without the language-changed flag is ignored, and a flagged fr is ignored
        // because it is not offered; both starts stay English.
        prefs.edit().putString("language", "de").apply();
        assertEquals("en", AppDriver.start().activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        prefs.edit().putString("language", "fr").putBoolean("language-changed", true).apply();
        assertEquals("en", AppDriver.start().activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aboutOpensOnTheBackStackAndUpLeavesIt() {
        AppDriver app = AppDriver.start();
        assertFalse(app.upShown());
        // About goes on the back stack, so Up shows with its title and text, and Up returns to the
        // menu and hides the Up button again.
        pick(app, R.id.menu_about);
        assertTrue(app.screen() instanceof AboutFragment);
        assertEquals("About", app.title());
        assertTrue(app.shows(app.activity.getString(R.string.app_name) + "\n\n" + app.activity.getString(R.string.about_text)));
        app.up();
        assertTrue(app.screen() instanceof MenuFragment);
        assertFalse(app.upShown());
    }

    @Test
    public void storeOpensItsDialogOnce() {
        AppDriver app = AppDriver.start();
        pick(app, R.id.menu_store);
        b1.Fragment dialog = app.activity.m().C("dialog");
        assertTrue(dialog instanceof StoreDialog);
        // A second pick leaves the same dialog object in place instead of adding another.
        pick(app, R.id.menu_store);
        assertEquals(dialog, app.activity.m().C("dialog"));
    }

    @Test
    public void optionsHideWhileSettingsShow() {
        AppDriver app = AppDriver.start();
        assertTrue(menu(app).findItem(R.id.menu_sound) != null);
        // While settings show, the sound item is gone from the menu; back brings it back.
        pick(app, R.id.menu_settings);
        assertNull(menu(app).findItem(R.id.menu_sound));
        app.back();
        assertTrue(menu(app).findItem(R.id.menu_sound) != null);
    }
}
