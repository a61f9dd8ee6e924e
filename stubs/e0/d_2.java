// Stand-in for androidx.appcompat AppLocalesStorageHelper (obfuscated e0.d_2): e = readLocales, the
// language tags that AppCompat stored for the app, or "" when none are stored.
package e0;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;

public class d_2 {
    private static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String e(Context context) {
        try (FileInputStream in = context.openFileInput(FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags != null ? tags : "";
                }
            }
        } catch (Exception e) {
            // no stored locales
        }
        return "";
    }
}
