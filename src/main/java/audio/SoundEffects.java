package audio;

import androidx.preference.Preference;

/**
 * One small class with three uses, told apart by the number it is made with: 20 the process's
 * instance, made once at the start; 0 the main activity's (AdsManager names the screen only while
 * the activity has one); 22 the summary of the settings' language entry, the current language's
 * name.
 */
public final class SoundEffects implements Preference.SummaryProvider {
    public static SoundEffects instance;

    /**
     * The kind is not stored, so every instance behaves the same.
     */
    public SoundEffects(int kind) {
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // Read on every call, so the summary follows a language change when the entry is redrawn.
        return com.bumptech.glide.AppState.getCurrentLanguage().name;
    }
}
