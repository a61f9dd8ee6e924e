/*
 * Holds one promo grid cell and handles taps on its icon: the tapped position indexes the
 * adapter's ElementSpec array, and that element's name goes to StoreLinks.openAppPage when the
 * host fragment has a current question. After that, showNext(true, false) is called on the
 * fragment and the button sound plays.
 */
package app.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.elements.R;

import app.binding.MenuButtonBinding;
import app.main.SoundPlayer;
import app.modes.ElementSpec;
import h.k_2;
import market.StoreLinks;

public final class PromoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public PromoViewHolder(ShopAdapter adapter, MenuButtonBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        binding.icon.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        PromoDialogFragment fragment = (PromoDialogFragment) adapter.host;
        final ElementSpec[] elements = (ElementSpec[]) adapter.items;

        int pos = getAdapterPosition();
        // getAdapterPosition is -1 while no position is known, so such taps, like out-of-range
        // ones, do nothing.
        if ((pos < 0) || (pos >= elements.length)) return;

        k_2 question = fragment.currentQuestion();

        if (question != null) {
            StoreLinks.openAppPage(question, elements[pos].name);
        }
        fragment.showNext(true, false);
        SoundPlayer.play(R.raw.button);
    }

    public final ShopAdapter adapter;
    public final MenuButtonBinding binding;
}
