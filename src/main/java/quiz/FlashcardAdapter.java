/*
 * Adapter that inflates item_flashcard rows, checks that the image and name views exist, wraps
 * them in an ItemFlashcardBinding and returns a FlashcardViewHolder that also serves as the card's
 * click listener.
 */
package quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dralerex.elements.R;
import com.bumptech.glide.d_2;

import cards.ItemFlashcardBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class FlashcardAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;

    public FlashcardAdapter(FlashcardsFragment quizHost, Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final RecyclerView.ViewHolder f(ViewGroup parent, int viewType) {
        final View root = inflater.inflate(R.layout.item_flashcard, parent, false);
        // id is advanced before each lookup, so the exception below names the first required view
        // that came back null.
        int id = R.id.dog_image;
        final ImageView image = (ImageView) d_2.e(root, R.id.dog_image);
        if (image != null) {
            id = R.id.dog_name;
            final TextView name = (TextView) d_2.e(root, R.id.dog_name);
            if (name != null) {
                // The root is cast to CardView, so the layout's top-level element must be one.
                final CardView cardView = (CardView) root;
                final View card = (CardView) new ItemFlashcardBinding(cardView, image, name).root;
                final FlashcardViewHolder holder = new FlashcardViewHolder(card);
                card.setOnClickListener(holder);
                return holder;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void e(RecyclerView.ViewHolder holder, int position) {
        final FlashcardViewHolder viewHolder = ((FlashcardViewHolder) holder);
        throw null;
    }

    @Override
    public final int a() {
        throw null;
    }
}
