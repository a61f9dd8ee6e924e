package quiz;

import android.view.View;

import q1.b1_2;

public final class FlashcardViewHolder extends b1_2 implements View.OnClickListener {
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
