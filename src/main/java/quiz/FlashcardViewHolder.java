package quiz;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FlashcardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public FlashcardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onClick(View v) {
        // Throws a NullPointerException whenever the holder has a valid position.
        if (b() >= 0) {
            throw null;
        }
    }
}
