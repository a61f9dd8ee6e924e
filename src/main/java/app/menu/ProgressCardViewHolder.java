/*
 * Holder keeping a ProgressCardBinding, whose root CardView is both the row view and the click
 * target.
 */
package app.menu;

import androidx.cardview.widget.CardView;

import app.binding.ProgressCardBinding;

public final class ProgressCardViewHolder extends ItemViewHolder {
    public final ProgressCardBinding binding;

    public ProgressCardViewHolder(final ProgressCardBinding binding) {
        super((CardView) binding.root, (CardView) binding.root);
        this.binding = binding;
    }
}
