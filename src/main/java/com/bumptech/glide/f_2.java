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
 * The app's shared state: its config (d), the promo list (g), the mode registry (h), the menu
 * builder (j), the billing cache (k) and the language state.
 */
public final class f_2 {
    public static BoundedPool d;
    public static ElementCache g;
    public static ModeRegistry h;
    public static MenuFactory j;
    public static BoundedPool k;
    public static ProgressCardBinding languages;

    private f_2() {
    }

    public static BoundedPool o() {
        return d;
    }

    /** The language state, with the languages the app has texts for. */
    public static ProgressCardBinding p() {
        if (languages == null) {
            languages = new ProgressCardBinding(new LanguageTag[] {
                    new LanguageTag("en", "English", Locale.ENGLISH, R.drawable.flag_en, 0, R.id.language_en)
            });
        }
        return languages;
    }

    /** Called before the registry and the data sets are used; they need nothing more set up. */
    public static void q() {
    }

    /** The current language, which gives the wiki pages. */
    public static LanguageTag s() {
        ProgressCardBinding state = p();
        return (LanguageTag) (state.m != null ? state.m : state.i_2);
    }
}
