/*
 * Builds the promo dialog: inflates dialog_promo, shows its RecyclerView as a two-column grid
 * filled by a promo-mode ShopAdapter, and wraps the view in an AlertDialog with the promo title
 * and a cancel button. The button and cancelling the dialog both play the button sound.
 */
package app.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.elements.R;
import com.bumptech.glide.d_2;

import b1.q_2;
import app.main.SoundPlayer;

public class PromoDialogFragment extends q_2 {
    @Override
    public final Dialog onCreateDialog() {
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_promo, null, false);

        int id;
        // When the lookup returns null, the exception below names the id's resource, so a layout
        // lacking list_promo fails at dialog creation.
        RecyclerView listView = (RecyclerView) d_2.e(view, id = R.id.list_promo);
        if (listView == null) {
            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(missingId);
        }
        // The layout root must be a LinearLayout; any other root throws ClassCastException here.
        LinearLayout binding = (LinearLayout) view;

        // Static read kept for the class initialisation of the layout manager
        Object gridDefaults = GridLayoutManager.P;
        requireContext();
        listView.setLayoutManager(new GridLayoutManager(2));
        listView.setAdapter(new ShopAdapter(this, requireContext()));


        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder
                .setTitle(R.string.Promo_o)
                .setNegativeButton(R.string.button_cancel, new ButtonSoundListener(1))
                .setView(binding);

        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SoundPlayer.play(R.raw.button);
    }
}
