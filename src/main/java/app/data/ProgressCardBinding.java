package app.data;

import android.content.Context;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Locale;

import app.main.LanguageTag;

/**
 * One holder with two uses. As the main activity's views: i_2 the ad container, j the line under
 * the toolbar, k the progress bar, l the root layout, m the toolbar. As the language state:
 * i_2 the default option, j all options, k the options by code, l the options by menu id and m
 * the current option.
 */
public final class ProgressCardBinding {
    public Object i_2;
    public Object j;
    public Object k;
    public Object l;
    public Object m;

    /**
     * root and container are not kept; the fields take the views in the order the class comment
     * lists.
     */
    public ProgressCardBinding(Object root, Object adContainer, Object container, Object lineView,
            Object progressBar, Object rootLayout, Object toolbar) {
        i_2 = adContainer;
        j = lineView;
        k = progressBar;
        l = rootLayout;
        m = toolbar;
    }

    /** The language state; the first option is the default. */
    public ProgressCardBinding(LanguageTag[] options) {
        HashMap<String, LanguageTag> byCode = new HashMap<>();
        SparseArray<LanguageTag> byMenuId = new SparseArray<>();
        // A later option with the same code or menu id replaces the earlier one.
        for (LanguageTag option : options) {
            byCode.put(option.code, option);
            byMenuId.put(option.menuId, option);
        }
        // options must not be empty, since the first element is read unchecked.
        i_2 = options[0];
        j = options;
        k = byCode;
        l = byMenuId;
    }

    /** Makes the option of the context's locale current, or the default when none matches. */
    public void a(Context context) {
        // Only the first locale of the configuration's list is matched.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        HashMap byCode = (HashMap) k;
        // Language with country first, e.g. "en-GB", then the bare language "en".
        Object option = byCode.get(locale.getLanguage() + "-" + locale.getCountry());
        if (option == null) {
            option = byCode.get(locale.getLanguage());
        }
        m = option != null ? option : i_2;
    }
}
