/*
 * Holder for single-mode cards built from one of two bindings. A ModeBinding gives the icon and a
 * TextView title in label, with no caption. A TextIconBinding uses first as the card, and gives
 * the icon, a ScalableTextView name in valueView and a caption, with label null. ModeItem.bind
 * writes into whichever name view is set.
 */
package app.menu;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dralerex.quiz.views.ScalableTextView;

import app.binding.ModeBinding;

import app.binding.TextIconBinding;

public final class StatsViewHolder extends ItemViewHolder {
    public final ScalableTextView captionView;
    public final ImageView icon;
    public final TextView label;
    public final ScalableTextView valueView;

    public StatsViewHolder(final ModeBinding binding) {
        super((CardView) binding.root, (CardView) binding.root);
        this.icon = (ImageView) binding.icon;
        this.label = (TextView) binding.title;
        this.valueView = null;
        this.captionView = null;
    }

    public StatsViewHolder(final TextIconBinding binding) {
        super((CardView) binding.first, (CardView) binding.first);
        this.icon = (ImageView) binding.second;
        this.label = null;
        this.valueView = (ScalableTextView) binding.third;
        this.captionView = (ScalableTextView) binding.fourth;
    }
}
