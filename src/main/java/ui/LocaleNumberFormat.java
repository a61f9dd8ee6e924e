package ui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** The number format of the app's language: grouped digits with that language's symbols. */
public final class LocaleNumberFormat extends DecimalFormat {
    public LocaleNumberFormat(Locale locale) {
        // At most three decimals. In English, 12345.6789 shows as "12,345.679".
        super("#,##0.###", DecimalFormatSymbols.getInstance(locale));
    }
}
