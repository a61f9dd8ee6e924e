/*
 * Runs the app under Robolectric from a simulated first start and checks consent reuse, the ads
 * start, sound settings, and the banner, interstitial, rewarded and app-open ads. Before each
 * test, newProcess clears the static state of billing, consent, ads and modes, then runs
 * MainApplication.onCreate again, so every test begins from the same fresh process. Waits are
 * passed by moving the main looper's clock with idleFor.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.o_2;

import app.billing.BillingManager;
import app.data.Question;
import app.modes.HintStore;
import app.modes.ModeFactory;
import app.store.MultipleModeBinding;

import com.dralerex.elements.AppDriver;
import com.dralerex.elements.MainApplication;
import com.dralerex.elements.R;
import com.google.android.gms.internal.ads.AdCooldown;

import java.time.Duration;

import m5.j2_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quiz.MultipleChoiceFragment;
import quiz.QuizHostFragment;
import services.AppServices;
import x2.BillingClientImpl;

/** Consent, the ads start and the four kinds of ads, from the app's own start. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /** A new process: billing, consent and ads state as at the first start, then the application's start. */
    public static void newProcess() {
        // These statics outlive a test in the shared JVM, so each is cleared before onCreate runs;
        // a leftover one would carry consent, loaded ads or cooldowns into the next test.
        MultipleModeBinding.instance = null;
        BillingManager.instance = null;
        ConsentOwner.instance = null;
        // The old AppOpenManager is taken off k0_2.q.n's observers first, or it would keep getting
        // its changes after being replaced.
        if (AppOpenManager.instance != null) {
            k0_2.q.n.removeObserver(AppOpenManager.instance);
        }
        AppOpenManager.instance = null;
        AppOpenManager.lastShownMillis = 0;
        AdsManager.mobileAdsReady.set(false);
        AdsManager.adsEnabled.set(false);
        AdsManager.consentChecked = false;
        AdsManager.observerRegistered = false;
        AdsManager.pendingMuteSettings = null;
        InterstitialLoader.slotCache.clear();
        RewardedAdLoader.layoutHolder.clear();
        AppOpenLoader.slotCache.clear();
        AdCooldown.instance = null;
        AppServices.instance = new AppServices(RuntimeEnvironment.getApplication());
        ModeFactory.modeCache.clear();
        ((MainApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Before
    public void freshInstall() {
        // Clears any purchase an earlier test set, so the new process starts without one.
        BillingClientImpl.setPurchaseForTest(null);
        newProcess();
    }

    private static void idleFor(Duration time) {
        // Advances the main looper's clock and runs each task that falls due in that span;
        // SystemClock.elapsedRealtime moves with it, which the ad waits below depend on.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static AppDriver quiz() {
        // Taps through the menu into the first quiz and waits 2 s for its first question.
        AppDriver app = AppDriver.start().tap("Elements 1").tap("4 Elements");
        idleFor(Duration.ofSeconds(2));
        return app;
    }

    private static Question question(AppDriver app) {
        return ((MultipleChoiceFragment) ((QuizHostFragment) app.screen()).getChildQuizFragment()).state.entry;
    }

    private static String answer(AppDriver app, int offset) {
        Question q = question(app);
        // Offset 0 gives the selected entry, which these tests answer as the right one; offsets 1
        // to 3 wrap modulo 4 onto the other three, so selected 2 with offset 3 gives entry 1.
        return q.entryAt((q.getSelectedIndex() + offset) % 4).getText(app.activity, q.answerField).toString();
    }

    /** The app leaves the foreground (other tests' activities in this JVM never stopped). */
    private static void background(AppDriver app) {
        app.controller.pause().stop();
        k0_2.q.n.setState(o_2.CREATED);
    }

    private static void foreground(AppDriver app) {
        // Idling lets the work posted on the return, such as an app-open ad's show, run before the
        // checks.
        app.controller.restart().resume();
        app.idle();
    }

    @Test
    public void bannerComesOnceAdsAreReadyAndGoesWithTheActivity() {
        AppDriver app = AppDriver.start();
        assertTrue(AdsManager.mobileAdsReady.get());
        FrameLayout container = app.activity.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(0) instanceof g5.AdView);
        assertTrue(app.shows("Ad"));
        // The manager is kept before finish, because after it its banner field must be null.
        AdsManager ads = app.activity.adManager;
        app.finish();
        assertNull(ads.banner);
    }

    @Test
    public void soundVolumeReachesTheAds() {
        // set before the ads start: kept until they do
        AdsManager.setAppVolume(0.3f);
        AppDriver app = AppDriver.start();
        assertEquals(0.3f, j2_2.b().f.volume, 0f);
        assertFalse(j2_2.b().f.muted);
        // Turning sound off in the menu mutes the ads and sets their volume to 0.
        shadowOf(app.activity).clickMenuItem(R.id.menu_sound);
        assertTrue(j2_2.b().f.muted);
        assertEquals(0f, j2_2.b().f.volume, 0f);
    }

    @Test
    public void interstitialShowsBetweenQuestionsWhenDueAndTheRunGoesOn() {
        AppDriver app = quiz();
        AdCooldown cooldown = AdCooldown.getInstance();
        idleFor(Duration.ofMinutes(5));
        // due, but none is loaded: the run goes on, one is loaded and the next check waits 30 s
        app.tap(answer(app, 0));
        idleFor(Duration.ofSeconds(2));
        // No show is stamped, and nextAllowedMillis now blocks the second answer's check as well.
        assertEquals(0, cooldown.lastShownMillis);
        assertTrue(cooldown.nextAllowedMillis > SystemClock.elapsedRealtime());
        app.tap(answer(app, 0));
        idleFor(Duration.ofSeconds(2));
        assertEquals(0, cooldown.lastShownMillis);

        // Past that wait, the ad loaded in the meantime shows on the next answer.
        idleFor(Duration.ofSeconds(30));
        Question before = question(app);
        long due = SystemClock.elapsedRealtime();
        app.tap(answer(app, 0));
        idleFor(Duration.ofSeconds(2));
        assertTrue(cooldown.lastShownMillis >= due);
        // After dismissal, nextAllowedMillis is back to 0 and no observer stays registered.
        assertEquals(0, cooldown.nextAllowedMillis);
        assertFalse(AdsManager.observerRegistered);
        // dismissed: the next question came at once, not after the 20 s fallback
        assertNotSame(before, question(app));
    }

    @Test
    public void rewardedVideoOnGameOverAddsThreeHundredHints() {
        AppDriver app = quiz();
        // One right answer followed by three wrong ones ends the run on the game-over screen with
        // the video button.
        app.tap(answer(app, 0));
        idleFor(Duration.ofSeconds(2));
        for (int offset = 1; offset <= 3; offset++) {
            app.tap(answer(app, offset));
        }
        idleFor(Duration.ofSeconds(2));
        View video = app.activity.findViewById(R.id.button_video_ad);
        assertTrue(video.isEnabled());
        int hints = (Integer) HintStore.INSTANCE.hints.d();

        video.performClick();
        app.idle();
        // The reward adds exactly 300 hints, hides the video button and enables Continue.
        assertEquals(hints + 300, (int) (Integer) HintStore.INSTANCE.hints.d());
        assertEquals(View.GONE, video.getVisibility());
        assertTrue(app.activity.findViewById(R.id.button_continue).isEnabled());
    }

    @Test
    public void appOpenAdShowsOnReturnAfterItsWaits() {
        AppDriver app = AppDriver.start();
        AppOpenLoader loader = app.activity.adManager.appOpenHelper;
        assertNotNull(loader.currentAd.ad);
        // back within 150 s of the start: nothing is shown
        background(app);
        foreground(app);
        assertFalse(loader.currentAd.shown);
        assertEquals(0, AppOpenManager.lastShownMillis);

        background(app);
        // Five minutes away passes both waits, so the return shows the ad, stamped at 300000 ms or
        // later of elapsed time.
        idleFor(Duration.ofMinutes(5));
        foreground(app);
        long shown = AppOpenManager.lastShownMillis;
        assertTrue(shown >= 300000);
        // interstitials wait 2 minutes, and the next app-open ad 5 minutes
        assertEquals(shown + 120000, AdCooldown.getInstance().nextAllowedMillis);
        background(app);
        // Three minutes later is still inside the 5-minute app-open wait, so the stamp stays
        // unchanged.
        idleFor(Duration.ofMinutes(3));
        foreground(app);
        assertEquals(shown, AppOpenManager.lastShownMillis);
    }

    @Test
    public void consentInfoIsReusedForFiveHours() {
        AppDriver app = AppDriver.start();
        ConsentOwner owner = ConsentOwner.getInstance();
        assertTrue(owner.consentUpdated);
        long updated = owner.updatedAtMillis;

        background(app);
        // Four hours is inside the 5-hour reuse window, so the stored consent info is kept.
        idleFor(Duration.ofHours(4));
        foreground(app);
        assertEquals(updated, owner.updatedAtMillis);

        background(app);
        // Six hours in all exceeds it: the info is fetched again and stamped later than updated
        // plus 18000000 ms, which is 5 hours.
        idleFor(Duration.ofHours(2));
        foreground(app);
        assertTrue(owner.updatedAtMillis > updated + 18000000L);
    }
}
