/*
 * Screen shown when a quiz mode ends. The view-building override inflates fragment_mode_complete,
 * checks nine required views in a fixed order, stores the five it needs in a ModuleStatusBinding
 * and wires the continue, main menu and promo buttons to ModeCompleteAction kinds 0, 1 and 2. The
 * result line and continue label are filled from the mode that QuizFragment resolves from the
 * fragment's arguments. The teardown override detaches the listeners and drops the binding, and
 * setInputEnabled toggles the three buttons for as long as the binding exists.
 */
package quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dralerex.elements.R;
import com.bumptech.glide.d_2;

import java.util.Locale;

import ui.ClickAdapter;
import views.ModuleStatusBinding;

public class ModeCompleteFragment extends QuizFragment {

    public ModuleStatusBinding binding;

    @Override
    public final View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View base = inflater.inflate(R.layout.fragment_mode_complete, container, false);
        // id is updated before each lookup, so when a view comes back null the exception below
        // names that first missing view; the guideline, star image, complete text and promo text
        // are only checked, not kept.
        int id = R.id.button_continue;
        // buttonContinue is held as a plain View after the ImageButton cast, and teardown casts it
        // back to ImageButton.
        final View buttonContinue = (ImageButton) d_2.e(base, R.id.button_continue);
        if (buttonContinue != null) {
            id = R.id.button_main_menu;
            final Button buttonMainMenu = (Button) d_2.e(base, R.id.button_main_menu);
            if (buttonMainMenu != null) {
                id = R.id.button_promo;
                final Button buttonPromo = (Button) d_2.e(base, R.id.button_promo);
                if (buttonPromo != null) {
                    id = R.id.guideline;
                    if ((Guideline) d_2.e(base, R.id.guideline) != null) {
                        id = R.id.image_star;
                        if ((ImageView) d_2.e(base, R.id.image_star) != null) {
                            id = R.id.text_complete;
                            if ((TextView) d_2.e(base, R.id.text_complete) != null) {
                                id = R.id.text_continue;
                                final TextView textContinue = (TextView) d_2.e(base, R.id.text_continue);
                                if (textContinue != null) {
                                    id = R.id.text_promo;
                                    if ((TextView) d_2.e(base, R.id.text_promo) != null) {
                                        id = R.id.text_result;
                                        final TextView textResult = (TextView) d_2.e(base, R.id.text_result);
                                        if (textResult != null) {
                                            binding = new ModuleStatusBinding((ConstraintLayout) base,
                                                    buttonContinue, buttonMainMenu, buttonPromo,
                                                    textContinue, textResult);
                                            // Button listeners map to ModeCompleteAction kinds 0
                                            // continue, 1 main menu, 2 promo.
                                            buttonContinue.setOnClickListener(
                                                    new ClickAdapter(new ModeCompleteAction(this, 0)));
                                            ((Button) binding.buttonMainMenu).setOnClickListener(
                                                    new ClickAdapter(new ModeCompleteAction(this, 1)));
                                            ((Button) binding.buttonPromo).setOnClickListener(
                                                    new ClickAdapter(new ModeCompleteAction(this, 2)));

                                            // Without a mode, the result and continue texts keep
                                            // whatever the layout defines.
                                            if (mode != null) {
                                                ((TextView) binding.textResult).setText(
                                                        String.format(Locale.US, D(R.string.Result__d),
                                                                mode.progress));

                                                // A mode that asks for a reset relabels continue as
                                                // Try_Again, matching the restart done by
                                                // ModeCompleteAction kind 0.
                                                if (mode.shouldReset()) {
                                                    ((TextView) binding.textContinue).setText(
                                                            C().getString(R.string.Try_Again));
                                                }
                                            }
                                            // The returned root is the inflated base cast to
                                            // ConstraintLayout, so the layout's top element must
                                            // be one.
                                            return (ConstraintLayout) binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(base.getResources().getResourceName(id)));
    }

    @Override
    public final void R() {
        super.R();

        // Listeners hold ModeCompleteActions that reference this fragment, so they are cleared and
        // the binding dropped when the view is destroyed.
        if (binding != null) {
            ((Button) binding.buttonPromo).setOnClickListener(null);
            ((Button) binding.buttonMainMenu).setOnClickListener(null);
            ((ImageButton) binding.buttonContinue).setOnClickListener(null);
            // With the binding null, setInputEnabled becomes a no-op until a new view is built.
            binding = null;
        }
    }

    @Override
    public final void setInputEnabled(boolean clickable) {
        // Calls before the view is built or after teardown are ignored.
        if (binding == null)
            return;
        ((Button) binding.buttonMainMenu).setClickable(clickable);
        ((ImageButton) binding.buttonContinue).setClickable(clickable);
        ((Button) binding.buttonPromo).setClickable(clickable);
    }
}
