/*
 * Lists flashcards in a horizontal RecyclerView filled by FlashcardsAdapter, as a quiz child that
 * reports itself not answerable and not an image. P inflates the layout, checks that the list
 * exists and keeps the views in binding until R clears it.
 */
package quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.elements.R;

import app.modes.FlashcardsMode;
import app.modes.ModeFactory;
import r6.g_2;

/**
 * A fragment that displays flashcards in a list.
 */
public class FlashcardsFragment extends ModeFragment implements QuizChildListener {

	public g_2 binding;

	@Override
	public final void O(Bundle savedInstanceState) {
		super.O(savedInstanceState);
		FlashcardsMode mode = (FlashcardsMode) ModeFactory.getMode(n.getString("mode-name"));
		throw new ClassCastException();
	}

	@Override
	public final View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flashcards, container, false);
		// A missing list fails at once, with the resource name in the message, instead of crashing
		// later on a null.
		RecyclerView list = (RecyclerView) com.bumptech.glide.d_2.e(view, R.id.list_flashcards);
		if (list == null) {
			String message = "Missing required view with ID: "
					.concat(view.getResources().getResourceName(R.id.list_flashcards));
			throw new NullPointerException(message);
		}
		LinearLayout layout = (LinearLayout) view;
		binding = new g_2(layout, 12, list);

		Context context = e0();
		FlashcardsAdapter adapter = new FlashcardsAdapter(this, context);
		e0();
		// Orientation 0 is LinearLayoutManager.HORIZONTAL, so the cards scroll sideways.
		LinearLayoutManager layoutManager = new LinearLayoutManager(0);

		((RecyclerView) binding.k).setLayoutManager(layoutManager);
		((RecyclerView) binding.k).setAdapter(adapter);

		return (LinearLayout) binding.j;
	}

	@Override
	public final void R() {
		K = true;
		// Dropping binding releases the view references once the view is torn down.
		binding = null;
	}

	@Override
	public final boolean isAnswerable() {
		return false;
	}

	@Override
	public final boolean isImage() {
		return false;
	}

	@Override
	public final int getLevel() {
		// Returns a string resource id rather than a numeric level.
		return R.string.Flashcards;
	}

	@Override
	public final String getAnswer() {
		// Falls back to the literal "Flashcards" when n is null.
		return n != null ? n.getString("mode-name") : "Flashcards";
	}
}
