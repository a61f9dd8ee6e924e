/*
 * Settings screen backed by the "app_settings" preferences. l0 loads the preference XML, prepares
 * the language, privacy and volume entries, and last registers this fragment for preference
 * changes, which R unregisters before teardown. Clicks on plain entries go to n0 and dialog
 * entries go to m0. A change to the volume key refreshes its icon. As card data it is never
 * answerable, has no image and reports "Settings" as its answer.
 */
package quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import com.dralerex.elements.R;

import ads.ConsentOwner;
import app.store.LanguageDialogFragment;
import app.store.ResetProgressDialog;
import app.views.TimerListener;
import logging.Logger;
import app.main.LanguageTag;
import app.main.SoundPlayer;
import resources.ColorStateLists;
import audio.SoundEffects;

public class SettingsFragment extends h1.q_2 implements CardData, SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void R() {
        e0().getSharedPreferences("app_settings", 0).unregisterOnSharedPreferenceChangeListener(this);
        super.R();
    }

    @Override
    public final boolean isAnswerable() {
        return false;
    }

    @Override
    public final boolean isImage() {
        return false;
    }

    @Override
    public final int getLevel() {
        return R.string.Settings;
    }

    @Override
    public final void l0(String rootKey) {
        h1.v_2 preferenceManager = this.d0;

        preferenceManager.g = "app_settings";
        boolean soundOn = false;
        preferenceManager.c = null;
        o0(rootKey, R.xml.preferences);
        Preference languagePreference = k0("language");
        if (languagePreference != null) {
            LanguageTag language = (LanguageTag) com.bumptech.glide.AppState.getLanguageState().m;
            if (language != null) {
                languagePreference.w(language.name);
            }
            languagePreference.T = new SoundEffects(22);
            languagePreference.i();
        }
        Preference privacyPreference = k0("privacy");
        // This runs only when the entry exists, its E flag is set and the consent status from b()
        // is not 3. It clears E and reposts the attached callback, removing it first so the
        // callback is queued only once.
        if (!(privacyPreference == null || ConsentOwner.getInstance().consentInformation.b() == 3 || !privacyPreference.E)) {
            privacyPreference.E = false;
            h1.t_2 attached = privacyPreference.O;
            if (attached != null) {
                Handler handler = attached.h;
                b1.g_2 callback = attached.i;
                handler.removeCallbacks(callback);
                handler.post(callback);

            }
        }
        Preference volumePreference = k0("sound_volume");
        if (volumePreference instanceof SeekBarPreference) {
            SeekBarPreference seekBarPreference = (SeekBarPreference) volumePreference;
            // max becomes the larger of W and 10, so W of 0 gives 10 and W of 15 stays 15; i()
            // runs only when X actually changes.
            int max = seekBarPreference.W;

            // the slider maximum is 10, but never below the minimum
            if (10 >= max) {
                max = 10;
            }
            if (max != seekBarPreference.X) {
                seekBarPreference.X = max;
                seekBarPreference.i();
            }
            Context context = z();
            if (context != null) {
                // The icon follows whether k(context, 1.0f) is above zero, the same test
                // onSharedPreferenceChanged repeats.
                if (com.bumptech.glide.g_2.k(context, 1.0f) > 0.0f) {
                    soundOn = true;
                }
                volumePreference.w(soundOn ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
            }
            volumePreference.m = new TimerListener(8, this);
        }
        // Registered after the entries are set up, and R removes it.
        e0().getSharedPreferences("app_settings", 0).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void m0(DialogPreference dialogPreference) {
        b1.FragmentManager fragmentManager = null;
        String key = dialogPreference.t;
        Logger.debug("dialog for: %s", key);
        // No dialog opens when the fragment is not attached or a fragment tagged "dialog" already
        // exists, so repeated taps don't stack dialogs; no sound plays in that case.
        if (I()) {
            fragmentManager = B();
        }
        if (fragmentManager == null || fragmentManager.C("dialog") != null) {
            return;
        }
        b1.q_2 dialog = null;
        // Only the language entry gets its own dialog; any other dialog preference falls back to
        // super.m0.
        if (key.equals("language")) {
            dialog = new LanguageDialogFragment();
        }
        if (dialog != null) {
            dialog.m0(fragmentManager);
        } else {
            super.m0(dialogPreference);
        }
        SoundPlayer.play(R.raw.button);
    }

    @Override
    public final boolean n0(Preference preference) {
        String key = preference.t;
        // Each handled key returns true so the base class doesn't act on it, and unknown keys go
        // to super.n0.
        switch (key) {
            case "contact_developers":
                ColorStateLists.contactDevelopers(x());
                SoundPlayer.play(R.raw.button);
                return true;
            case "privacy":
                ConsentOwner.getInstance().showPrivacyOptions(x());
                SoundPlayer.play(R.raw.button);
                return true;
            case "reset":
                b1.FragmentManager fragmentManager = null;
                if (I()) {
                    fragmentManager = B();
                }
                // Reset still reports the click as handled when no manager is available, just
                // without a dialog or sound.
                if (fragmentManager != null) {
                    ResetProgressDialog resetProgressDialog = new ResetProgressDialog();
                    resetProgressDialog.i0(new Bundle());
                    resetProgressDialog.m0(fragmentManager);
                    SoundPlayer.play(R.raw.button);
                }
                return true;
            case "sound_volume":
                // A click on the volume entry loads the value from s(e0()) into the slider through
                // z(volume, true).
                int volume = com.bumptech.glide.g_2.s(e0());
                if (preference instanceof SeekBarPreference) {
                    ((SeekBarPreference) preference).z(volume, true);
                }
                return true;
            default:
                return super.n0(preference);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored; for the volume key the icon is recomputed as in l0.
        if ("sound_volume".equals(key)) {
            Preference volumePreference = k0("sound_volume");
            Context context = z();
            if (volumePreference != null && context != null) {
                boolean soundOn = false;
                if (com.bumptech.glide.g_2.k(context, 1.0f) > 0.0f) {
                    soundOn = true;
                }
                volumePreference.w(soundOn ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
            }
        }
    }

    @Override
    public final String getAnswer() {
        return "Settings";
    }
}
