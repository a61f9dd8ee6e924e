/*
 * Tests of the settings screen, which is opened through the options-menu helper with the settings
 * id. The screen must also be the object that the activity's lookup returns for
 * "settings-fragment". seekBar finds the volume bar by walking the views depth first. volumeIcon
 * reads which drawable resource the volume icon was made from. adsVolume reads the ads volume from
 * one of two holders, chosen by whether the ads SDK is ready.
 */
package quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import ads.AdsManager;
import app.data.QuestionGame;
import app.main.OptionsMenuTest;
import app.main.SoundPlayer;
import app.modes.ModeFactory;

import com.dralerex.elements.AppDriver;
import com.dralerex.elements.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, opened from the options menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static AppDriver openSettings() {
        AppDriver app = AppDriver.start();
        OptionsMenuTest.pick(app, R.id.menu_settings);
        assertTrue(app.screen() instanceof SettingsFragment);
        assertTrue(app.activity.m().C("settings-fragment") == app.screen());
        return app;
    }

    static SeekBar seekBar(View view) {
        // The search is pre-order and depth first and returns the first SeekBar it meets, so the
        // volume bar must come before any other bar. It gives null when there is none.
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int volumeIcon(SeekBar bar) {
        // This depends on the layout: the first child of the bar's parent is a row, and the first
        // child of that row is the icon. A changed layout fails here with a ClassCastException.
        ViewGroup row = (ViewGroup) ((ViewGroup) bar.getParent()).getChildAt(0);
        return shadowOf(((ImageView) row.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    /** The volume the ads were given: applied once the ads SDK is started, kept until then. */
    static float adsVolume() {
        return AdsManager.mobileAdsReady.get() ? m5.j2_2.b().f.volume : AdsManager.pendingMuteSettings.volume;
    }

    @Test
    public void volumeReachesTheSoundsAndTheAdsAndTheIconFollows() {
        AppDriver app = openSettings();
        SeekBar bar = seekBar(app.screen().M);
        // The bar starts at 10. Setting 3 gives a volume of 0.3 and setting 0 gives 0, so each
        // step is a tenth.
        assertEquals(10, bar.getProgress());
        bar.setProgress(3);
        // setProgress from code does not end a touch, so the stop-tracking callback, which is what
        // the test relies on to apply the value, is called by hand through the shadow.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        app.idle();
        assertEquals(0.3f, SoundPlayer.getInstance().volume, 1e-6f);
        assertEquals(0.3f, adsVolume(), 1e-6f);
        assertEquals(R.drawable.icon_sound_on, volumeIcon(seekBar(app.screen().M)));

        // The bar is looked up afresh from the screen's view rather than reusing the earlier
        // reference.
        bar = seekBar(app.screen().M);
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        app.idle();
        assertEquals(0f, SoundPlayer.getInstance().volume, 0f);
        assertEquals(0f, adsVolume(), 0f);
        assertEquals(R.drawable.icon_sound_off, volumeIcon(seekBar(app.screen().M)));
    }

    @Test
    public void otherEntries() {
        AppDriver app = openSettings();
        // consent asks for no privacy options here, so the entry stays hidden
        assertFalse(app.shows(app.activity.getString(R.string.Privacy_options)));

        app.tap(app.activity.getString(R.string.Contact_developers));
        // Robolectric records the intents the activity starts. This is the one the Contact entry
        // sent: ACTION_SENDTO with a mailto: address.
        Intent mail = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + app.activity.getString(R.string.contact_email), mail.getDataString());

        QuestionGame mode = ModeFactory.getTestMode("All_Time");
        // The progress is set on the object that ModeFactory returns. The positive button of the
        // dialog must bring that same object back to 0.
        mode.progress = 5;
        app.tap(app.activity.getString(R.string.Reset_Progress));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.activity.getString(R.string.Reset_Progress), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.idle();
        assertEquals(0, mode.progress);
    }
}
