/*
 * Runs the debug dialog's button actions: the integer chosen at construction selects one branch of
 * onClick, and each branch acts on the owning DebugDialogFragment's context, hosting activity,
 * view binding or AdsManager. Several branches call the fragment's updateInfo afterwards so its
 * screen, object-count and consent text matches the new state. Branches that go through
 * getAdsController let its IllegalStateException escape the click, and action 16 throws a
 * RuntimeException on every click.
 */
package app.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;

import ads.AdActivity;
import ads.AdsManager;
import ads.AppOpenManager;
import ads.ConsentOwner;

import app.billing.BillingManager;
import app.data.QuestionGame;
import app.data.QuizInfo;
import app.main.LanguageTag;
import app.main.MainActivity;
import app.main.SoundSettings;
import app.modes.ModeFactory;
import app.modes.ModeInfo;
import app.quiz.PeriodicTableMenu;

import com.google.android.gms.internal.ads.AdCooldown;
import com.google.android.gms.internal.ads.tc0;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.j0_2;

import databinding.DebugBinding;
import elements.Answer;
import events.ProgressEvent;
import logging.Logger;
import m5.h1_2;
import m5.j2_2;

import util.TextUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DebugClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; DebugDialogFragment.l0 assigns 0 through 17, one per button or checkbox,
     * and any other value runs the action 17 branch.
     */
    public final int action;

    public final DebugDialogFragment owner;

    public DebugClickListener(DebugDialogFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Requests a collection, then redraws the info text so the per-class counts of
                // SoundSettings.cache keys are read again.
                Runtime.getRuntime().gc();
                owner.updateInfo();
                break;
            }
            case 1: {
                // Reloads every mode and posts a ProgressEvent with a null group, the same path
                // DebugDialogClickListener takes for a null MenuGroup, minus the button sound.
                ModeFactory.loadAllModes();
                org.greenrobot.eventbus.EventBus.getDefault().post(new ProgressEvent(null));
                break;
            }
            case 2: {
                // Turns sound on at volume 10 and drops the language and theme settings; putString
                // with null removes the key just as remove would, and apply writes to disk in the
                // background.
                SharedPreferences preferences = owner.e0().getSharedPreferences(
                        "app_settings", Context.MODE_PRIVATE);
                if(preferences != null)
                    preferences.edit().putBoolean("sound", true)
                            .putInt("sound_volume", 10)
                            .putString("language", null)
                            .putBoolean("language-changed", false)
                            .remove("theme").apply();
                break;
            }
            case 3: {
                runTests();
                break;
            }
            case 4: {
                h.k_2 activity = owner.x();
                // Nothing happens unless the hosting activity is an AdActivity; getAdsController
                // is not used here, so a missing ad manager raises nothing.
                if(activity instanceof AdActivity)
                    ((MainActivity) activity).destroyBannerAd();
                break;
            }
            case 5: {
                owner.getAdsController().loadBanner();
                break;
            }
            case 6: {
                // getAdsController runs before the readiness check and throws when there is no ad
                // manager; with one present, the preload starts only once
                // AdsManager.mobileAdsReady is true, and otherwise the click does nothing.
                AdsManager adsManager = owner.getAdsController();
                if(AdsManager.mobileAdsReady.get())
                    adsManager.interstitialLoader.preloadAd();
                break;
            }
            case 7: {
                owner.getAdsController().showInterstitialAd();
                break;
            }
            case 8: {
                // Zeroes both timestamps on the AdCooldown singleton and nothing else; action 11
                // does the same for the static pair on AppOpenManager.
                AdCooldown tracker = AdCooldown.getInstance();
                tracker.lastShownMillis = 0L;
                tracker.nextAllowedMillis = 0L;
                break;
            }
            case 9: {
                AdsManager adsManager = owner.getAdsController();
                if(AdsManager.mobileAdsReady.get())
                    adsManager.rewardedLoader.preloadAd();
                break;
            }
            case 10: {
                owner.getAdsController().showRewardedAd();
                break;
            }
            case 11: {
                AppOpenManager.lastShownMillis = 0L;
                AppOpenManager.nextAllowedMillis = 0L;
                break;
            }
            case 12: {
                // Called only for its side effect; the returned instance is discarded.
                BillingManager.getInstance();
                break;
            }
            case 13: {
                resetConsent(v);
                break;
            }
            case 14: {
                ConsentOwner.getInstance().showPrivacyOptions(owner.x());
                break;
            }
            case 15: {
                DebugBinding binding = owner.binding;
                // binding is null once the fragment's R has run, and then the click leaves
                // SoundSettings.menuAnimations unchanged.
                if(binding != null)
                    SoundSettings.menuAnimations = binding.checkboxMenuAnimations.isChecked();
                break;
            }
            case 16: {
                // Thrown straight out of onClick; nothing in this class catches it.
                throw new RuntimeException("crashed");
            }
            // Any unknown action code lands here and runs the same code as 17.
            default:
            case 17: {
                Context context = owner.e0();
                consentflow.ConsentFlow listener = new consentflow.ConsentFlow(6);
                j2_2 mobileAds = j2_2.b();
                // Holding mobileAds.e makes the creation of f, the assignment of g and the t1 call
                // one unit against other code that locks the same object.
                synchronized (mobileAds.e) {
                    // f is built on the first such click and reused by later ones.
                    if(mobileAds.f == null) {
                        m5.o_2 clientFactory = m5.r_2.f.b;
                        mobileAds.f = (h1_2) new m5.m_2(clientFactory, context).d(context, false);
                    }
                    mobileAds.g = listener;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        mobileAds.f.t1(new tc0(2));
                    } catch (RemoteException e) {
                        q5.j_2.e("Unable to open the ad inspector.");
                    }
                }
                break;
            }
        }
    }

    /**
     * Logs the current locale, makes sure AppState.modeRegistry exists, builds a test mode for
     * each registered name, and runs the letter-splitting check on modes whose typeCode is 3 or 4;
     * findings go to the log only, nothing is shown in the dialog.
     */
    private void runTests() {
        LanguageTag systemLocale = (LanguageTag) com.bumptech.glide.AppState.getLanguageState().m;
        Logger.debug("Running tests. Locale = %s", systemLocale.localeTag);
        List<QuestionGame> quizModes = new ArrayList<>();

        // The registry is created lazily from PeriodicTableMenu.quizModes and stays in AppState
        // for later callers.
        if(com.bumptech.glide.AppState.modeRegistry == null) {
            com.bumptech.glide.AppState.modeRegistry = new PeriodicTableMenu(
                    PeriodicTableMenu.quizModes);
        }

        for(String id : (HashSet<String>) com.bumptech.glide.AppState.modeRegistry.getModeNames()) {
            try {
                QuestionGame quizMode = ModeFactory.getTestMode(id);
                // Ids that give null are skipped silently, while an IllegalStateException is
                // logged as a missing mode and the loop goes on.
                if(quizMode != null)
                    quizModes.add(quizMode);
            } catch (IllegalStateException e) {
                Logger.warn("Missing mode: %s", id);
            }
        }

        for(QuestionGame mode : quizModes) {
            final int typeCode = mode.typeCode();
            final ModeInfo info = mode.info;

            if(typeCode == 3 || mode.typeCode() == 4) {
                testLetterSplitting(owner.e0(), mode, info);
            }
        }
    }

    /**
     * Checks that TextUtil.tokenize splits each field named in the mode's first list, for every
     * element, into one token per char. For Fe the chars are F and e: tokens F, e pass, a single
     * token Fe logs a size error (1 vs 2), and tokens F, E log position 1. info must be a
     * QuizInfo, or the cast throws ClassCastException.
     */
    private static void testLetterSplitting(Context context,
                                            QuestionGame mode, ModeInfo info) {
        Logger.debug("testLetterSplitting: %s", info.modeName);
        final List<String> modeFields = ((QuizInfo)info).firstList;
        final ArrayList<Answer> dataSet = new ArrayList<>(
                mode.dataSet().elements);
        for(Answer element : dataSet) {
            for(String field : modeFields) {
                final CharSequence value = element.getValue(context, field);
                final String stringVal = value.toString();
                ArrayList<String> list = (ArrayList<String>) TextUtil.tokenize(stringVal);
                char[] chars = stringVal.toCharArray();

                // Position checks run only when the sizes match, so each field logs either one
                // size error or one error per differing position.
                if(list.size() != chars.length) {
                    Logger.error("Different result sizes for %s: |clusters| = %d and |chars| = %d",
                            stringVal, list.size(), chars.length);
                } else {
                    for(int i = 0; i < chars.length; i++) {
                        char c = chars[i];
                        final String letter = String.valueOf(c);
                        if(!letter.equals(list.get(i)))
                            Logger.error("Different value for %s at position %d: %s != %s",
                                    stringVal, i, letter, list.get(i));
                    }
                }
            }
        }
    }

    /**
     * Drops the cached form, clears the stored values in memory and on disk, resets g under the
     * lock d, then redraws the info text. Afterwards updateInfo finds no consent_status, so it
     * shows status 0 (UNKNOWN) and form available = false.
     */
    private final void resetConsent(View v) {
        final DebugDialogFragment dialog = owner;
        a3_2 formUtil = ConsentOwner.getInstance().consentInformation;
        formUtil.c.c.set(null);

        com.google.android.gms.internal.consent_sdk.g_2 infoService = formUtil.a;

        // Returns the consent state to the initial one, before consent has been gathered.
        j0_2.e(
                infoService.a,
                infoService.c);
        infoService.c.clear();

        // commit writes synchronously, and this is the same preferences object that updateInfo
        // reads as form.a.b.
        infoService
                .b.edit()
                .remove("stored_info")
                .remove("consent_status")
                .remove("consent_type")
                .remove("privacy_options_requirement_status")
                .remove("is_pub_misconfigured")
                .remove("written_values")
                .commit();

        synchronized (formUtil.d) {
            formUtil.g = false;
        }
        dialog.updateInfo();
    }

}
