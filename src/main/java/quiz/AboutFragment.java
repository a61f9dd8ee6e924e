/*
 * Builds the About screen in code as one padded, centred text view. Its CardData methods give a
 * fixed key and title and mark it as not a question.
 */
package quiz;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralerex.elements.R;

/** The About screen of the options menu: the app's name and what it is, titled "About". */
public class AboutFragment extends b1.Fragment implements CardData {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // Converts 24 dp to pixels, so a density of 2.0 gives 48 px on each side.
        int pad = (int) (24 * text.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setTextAppearance(android.R.style.TextAppearance_Material_Body1);
        // A blank line separates the name from the description.
        text.setText(getString(R.string.app_name) + "\n\n" + getString(R.string.about_text));
        return text;
    }

    @Override
    public final String getAnswer() {
        // A fixed key, since this screen has no mode name.
        return "About";
    }

    @Override
    public final int getLevel() {
        return R.string.About;
    }

    @Override
    public final boolean isAnswerable() {
        return false;
    }

    @Override
    public final boolean isImage() {
        return false;
    }
}
