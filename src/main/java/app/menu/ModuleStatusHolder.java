/*
 * Holder for a module status card: the card is the row's click target, and the action button gets
 * this holder as its listener. u takes a DeliveryState and resets the card to an idle look. It
 * hides the status row, status text and progress bar, and clears the icon's color filter. It needs
 * DynamicDelivery.instance to be set.
 */
package app.menu;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.f0_2;

import delivery.DynamicDelivery;

import modulebinding.ModuleStatusBinding;

import state.DeliveryState;

public final class ModuleStatusHolder extends ItemViewHolder implements f0_2, View.OnClickListener {
    public final ModuleStatusBinding binding;

    static {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.0f);
        new ColorMatrixColorFilter(cm);
    }

    public ModuleStatusHolder(final ModuleStatusBinding binding) {
        super((CardView) binding.root, (CardView) binding.root);
        this.binding = binding;
        ((ImageButton) binding.actionButton).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        Object button = this.binding.actionButton;
    }

    @Override
    public final void u(Object t) {
        DeliveryState state = (DeliveryState) t;
        // getClass makes a null state fail with NullPointerException before any view changes.
        state.getClass();
        ModuleStatusBinding binding = this.binding;
        ((LinearLayout) binding.statusRow).setVisibility(8);
        ((TextView) binding.statusText).setVisibility(8);
        // This check comes after the first hiding, so when the instance is missing the row and
        // text are already hidden before the IllegalStateException.
        if (DynamicDelivery.instance == null) {
            throw new IllegalStateException("DynamicDelivery.instance == null");
        }
        ((LinearLayout) binding.statusRow).setVisibility(8);
        ((TextView) binding.statusText).setVisibility(8);
        ((ImageView) binding.icon).setColorFilter((ColorFilter) null);
        ((ProgressBar) binding.progressBar).setVisibility(8);
    }
}
