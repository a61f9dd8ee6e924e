/*
 * Builds the language picker from a sorted copy of the available languages, ordered by a
 * SessionComparator given the current selection, and shows it through a LanguageAdapter. Item
 * clicks go to a DebugItemClickListener; the cancel button and onCancel both play the button
 * sound.
 */
package app.store;

import android.app.Dialog;
import android.content.DialogInterface;

import com.dralerex.elements.R;
import com.bumptech.glide.AppState;
import com.google.android.gms.internal.ads.u3_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import b1.q_2;
import app.main.LanguageTag;
import app.main.SoundPlayer;
import app.ui.AlertParams;

public class LanguageDialogFragment extends q_2 {
    @Override
    public final void onPause() {
        called = true;
    }

    @Override
    public final Dialog onCreateDialog() {
        u3_2 builder = new u3_2(requireContext());

        AlertParams params = (AlertParams) builder.k;
        params.title = params.context.getText(R.string.Language);

        LanguageTag selected = (LanguageTag) AppState.getLanguageState().m;
        // The array is cloned because Arrays.asList writes through to its array, so sorting the
        // list in place would otherwise reorder the language state's own array.
        List<LanguageTag> languages = Arrays.asList(((LanguageTag[]) AppState.getLanguageState().j).clone());
        Collections.sort(languages, new SessionComparator(selected));
        final LanguageAdapter adapter = new LanguageAdapter(requireContext(), languages);

        DialogInterface.OnClickListener itemClickListener = new DebugItemClickListener(this, adapter);
        params.adapter = adapter;
        params.itemClickListener = itemClickListener;


        DialogInterface.OnClickListener negativeButtonListener = new ButtonSoundListener(0);

        params.negativeButtonText = params.context.getText(R.string.button_cancel);
        params.negativeButtonListener = negativeButtonListener;

        return builder.b();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SoundPlayer.play(R.raw.button);
    }
}
