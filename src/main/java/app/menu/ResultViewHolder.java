/*
 * Holder for question-game cards, taking the binding's fields by position: first is the icon,
 * second the name, third the detail text, fourth the status icon. The two-argument constructor
 * puts the name view in label as a TextView. The one-argument constructor puts it in valueView as
 * a ScalableTextView. The other field stays null either way. The boolean is never read; passing it
 * only selects the constructor.
 */
package app.menu;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dralerex.quiz.views.ScalableTextView;

import app.binding.ProgressCardBinding;

public final class ResultViewHolder extends ItemViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final ScalableTextView valueView;
    public final TextView detailText;
    public final ImageView statusIcon;

    public ResultViewHolder(final ProgressCardBinding binding, boolean notUsed) {
        super((CardView) binding.root, (CardView) binding.root);
        this.icon = (ImageView) binding.first;
        this.label = (TextView) binding.second;
        this.valueView = null;
        this.detailText = (TextView) binding.third;
        this.statusIcon = (ImageView) binding.fourth;
    }

    public ResultViewHolder(final ProgressCardBinding binding) {
        super((CardView) binding.root, (CardView) binding.root);
        this.icon = (ImageView) binding.first;
        this.label = null;
        this.valueView = (ScalableTextView) binding.second;
        this.detailText = (TextView) binding.third;
        this.statusIcon = (ImageView) binding.fourth;
    }
}
