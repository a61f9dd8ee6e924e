package app.main;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

import elements.Answer;

/**
 * A language the app offers: tag (its code), variant (its name), locale, major (its flag icon),
 * patch (its menu item id).
 */
public final class LanguageTag {
    /**
     * The only mutable field; everything else is fixed at construction.
     */
    public int priority;

    public final int major, minor, patch;
    public final String tag, language, region, variant, script, extension;
    public final Locale locale;

    // the same values under the names other readers use
    public final String code, localeTag, name, subtitle;
    public final int icon, flagRes, menuId;

    public LanguageTag(String tag, String variant, Locale locale, int major, int minor, int patch, String script, String extension) {
        this.tag = tag;
        if (!tag.contains("-")) {
            language = tag;
            region = null;
        } else {
            // The first part is the language and the last the region: "zh-Hant-TW" gives language
            // "zh" and region "TW".
            String[] components = tag.split("-");
            language = components[0];
            region = components[components.length - 1];
        }
        this.variant = variant;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.script = script;
        this.extension = extension;
        // A locale is built only when none is given; Locale.Builder throws
        // IllformedLocaleException for malformed language or region subtags.
        if (locale == null) {
            Locale.Builder builder = new Locale.Builder().setLanguage(language);
            if (region != null) builder.setRegion(region);
            this.locale = builder.build();
        } else this.locale = locale;
        code = localeTag = tag;
        name = variant;
        subtitle = region;
        icon = flagRes = major;
        menuId = patch;
    }

    public LanguageTag(String tag, String variant, Locale locale, int major, int minor, int patch) {
        this(tag, variant, locale, major, minor, patch, null, null);
    }

    /** The Wikipedia page of the answer's element in this language. */
    public String wikiUrl(Context context, Answer answer) {
        String title = answer.text(context, "name").toString().replace(' ', '_');
        return "https://" + language + ".wikipedia.org/wiki/" + Uri.encode(title);
    }
}
