package com.bumptech.glide;

import com.dralerex.elements.R;

import java.util.Locale;

import app.data.ElementCache;
import app.data.ProgressCardBinding;
import app.main.LanguageTag;
import app.menu.MenuFactory;
import data.ModeRegistry;
import values.BoundedPool;

/**
 * The app's shared state: its config, the promo list, the mode registry, the menu builder, the
 * billing cache and the language state.
 */
public final class AppState {
    public static BoundedPool config;
    public static ElementCache promoApps;
    public static ModeRegistry modeRegistry;
    public static MenuFactory menuFactory;
    public static BoundedPool billingCache;
    public static ProgressCardBinding languages;

    private AppState() {
    }

    /**
     * Returns config as it stands, which may be null; unlike getLanguageState, nothing is created
     * here.
     */
    public static BoundedPool getConfig() {
        return config;
    }

    /** The language state, with the languages the app has texts for. */
    public static ProgressCardBinding getLanguageState() {
        // Built on the first call and kept; English is the only language listed.
        if (languages == null) {
            languages = new ProgressCardBinding(new LanguageTag[] {
                    new LanguageTag("en", "English", Locale.ENGLISH, R.drawable.flag_en, 0, R.id.language_en)
            });
        }
        return languages;
    }

    /** Called before the registry and the data sets are used; they need nothing more set up. */
    public static void prepare() {
    }

    /** The current language, which gives the wiki pages. */
    public static LanguageTag getCurrentLanguage() {
        ProgressCardBinding state = getLanguageState();
        // Uses m when it is set, otherwise i_2, and casts either one to LanguageTag.
        return (LanguageTag) (state.m != null ? state.m : state.i_2);
    }
}
