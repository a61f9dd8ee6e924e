/*
 * Binds each LanguageTag to a row showing its name, with the region in parentheses when present,
 * and its flag icon. The language held as current in the language state is coloured with the theme
 * accent and every other row with the title colour. Both colours are resolved once in the
 * constructor, falling back to fixed colour resources.
 */
package app.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralerex.elements.R;
import com.bumptech.glide.AppState;

import java.util.List;

import app.main.LanguageTag;
import app.util.Patterns;

public final class LanguageAdapter extends ArrayAdapter<LanguageTag> {
    public LanguageAdapter(Context context, List<LanguageTag> values) {
        super(context, 0, values);
        accentColor = Patterns.resolveColor(context, R.attr.colorAccent, R.color.colorDarkAccent);
        titleTextColor = Patterns.resolveColor(context, R.attr.menuTextColorTitle, R.color.colorLightPrimaryDark);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LanguageTag language = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_language, parent, false);
        }
        if (language == null) return convertView;

        String region = language.region;

        TextView langName = convertView.findViewById(R.id.lang_name);
        ImageView langIcon = convertView.findViewById(R.id.lang_icon);
        if (langName != null) {
            String langNameText = language.name;
            if (region != null) {
                // For example, name English with region US shows English (US); a null region shows
                // the name alone.
                langNameText += " (" + region + ")";
            }
            langName.setText(langNameText);
            LanguageTag currentSelected = (LanguageTag) AppState.getLanguageState().m;
            // Compared by reference, so only the very instance held in the language state is
            // highlighted, not an equal copy.
            if (language == currentSelected) {
                langName.setTextColor(accentColor);
            } else {
                langName.setTextColor(titleTextColor);
            }

        }
        if (langIcon != null) {
            langIcon.setImageResource(language.flagRes);
        }
        return convertView;
    }

    public final int accentColor;
    public final int titleTextColor;
}
