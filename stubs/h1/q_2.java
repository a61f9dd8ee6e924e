// Stand-in for androidx.preference PreferenceFragmentCompat (obfuscated h1.q_2): a fragment that
// lists the preferences made from an XML resource. l0(rootKey) = onCreatePreferences, o0(rootKey,
// xml) = setPreferencesFromResource, k0(key) = findPreference, n0 = onPreferenceTreeClick,
// m0 = onDisplayPreferenceDialog, d0 = its PreferenceManager.
package h1;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public abstract class q_2 extends b1.Fragment {
    public v_2 d0;
    private final ArrayList<Preference> preferences = new ArrayList<>();

    public abstract void l0(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d0 = new v_2(requireContext());
        l0(n != null ? n.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT") : null);
    }

    /**
     * rootKey is ignored and every tag below the root becomes one item of a flat list, unlike the
     * library, which builds the nested screen and shows the one with that key.
     */
    public void o0(String rootKey, int xmlRes) {
        preferences.clear();
        Context context = requireContext();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG || parser.getDepth() == 1) {
                    continue;
                }
                String name = parser.getName();
                String className = name.indexOf('.') >= 0 ? name : "androidx.preference." + name;
                Preference preference = (Preference) Class.forName(className)
                        .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                preference.fragment = this;
                preferences.add(preference);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot inflate preferences from resource " + xmlRes, e);
        }
    }

    public Preference k0(CharSequence key) {
        for (Preference preference : preferences) {
            if (key.toString().equals(preference.t)) {
                return preference;
            }
        }
        return null;
    }

    public boolean n0(Preference preference) {
        return false;
    }

    /**
     * Throws for every dialog preference here, while the library first shows dialogs for EditText,
     * List and MultiSelectList preferences.
     */
    public void m0(DialogPreference preference) {
        throw new IllegalArgumentException("Cannot display dialog for an unknown Preference type: "
                + preference.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setId(android.R.id.list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        t_2 adapter = new t_2(preferences);
        for (Preference preference : preferences) {
            preference.O = adapter;
        }
        list.setAdapter(adapter);
        return list;
    }
}
