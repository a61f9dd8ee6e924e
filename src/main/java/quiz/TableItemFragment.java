/*
 * Shows one table row as its own page. newInstance finds the row's entry from the sort order and
 * puts only the mode name and entry id into the arguments. onCreate looks the entry up again by
 * that id and reads whether the wiki button is hidden. onCreateView then fills in the name text
 * and sets up the wiki button.
 */
package quiz;

import android.widget.ImageView;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.ScalableTextView;

import elements.Answer;
import elements.ElementDatabase;
import app.store.ActionClickListener;
import app.modes.ModeFactory;
import app.modes.SortedViewMode;
import app.modes.TableConfig;

public class TableItemFragment extends b1.Fragment
{
	public Answer item;
	public boolean hasNoWiki;

	public TableItemFragment()
	{
	}

	/** The page of the table row at position, with its entry found as EntryAdapter finds it. */
	public static TableItemFragment newInstance( SortedViewMode mode, int[] order, int position, int titleRes )
	{
		ElementDatabase data = ( (TableConfig)mode.info ).dataSet;
		// With order of length 10 and position 2, sortOrder 2 reads order[2] and any other order
		// reads order[7], that is 10 - 2 - 1. A null order or a position past the end falls back
		// to the first element.
		Answer entry = order != null && position < order.length
			? data.findById( order[mode.sortOrder == 2 ? position : order.length - position - 1] )
			: data.elements.get( 0 );
		android.os.Bundle arguments = new android.os.Bundle();
		arguments.putString( "mode-name", mode.info.modeName );
		// An entry that is not found is stored as id -1.
		arguments.putInt( "id", entry != null ? entry.id : -1 );
		TableItemFragment fragment = new TableItemFragment();
		fragment.setArguments( arguments );
		return fragment;
	}

	public void bindItemText( android.view.View root, Answer wordData )
	{
		android.view.View card = root.findViewById( R.id.root );
		if( card == null )
			return;

		// Both child views are required; the first missing one is reported
		int missingId = R.id.item_image;
		if( (ImageView)com.bumptech.glide.d_2.e( card, R.id.item_image ) != null )
		{
			missingId = R.id.item_text;
			android.view.View text = (ScalableTextView)com.bumptech.glide.d_2.e( card, R.id.item_text );
			if( text != null )
			{
				((ScalableTextView)text.findViewById( R.id.item_text ))
					.setText( wordData.getText( requireContext(), "name" ));
				return;
			}
		}
		// The exception names the resource of the first missing view, either the image or the
		// text.
		String resourceName = card.getResources().getResourceName( missingId );
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ));
	}

	@Override
	public final void onCreate( android.os.Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// The lookup runs only when item is not already set. Without arguments or a mode, item
		// stays null and onCreateView returns the bare layout.
		if( item == null )
		{
			android.os.Bundle arguments = getArguments();
			var mode = arguments != null
				? (SortedViewMode)ModeFactory.getMode(
						arguments.getString( "mode-name" )
					)
				: null;
			if( mode != null )
			{
				var config = (TableConfig)mode.info;
				item = config.dataSet.findById( arguments.getInt( "id" ));
				// Read from the same config, so every page of one mode shows or hides the wiki
				// button the same way.
				hasNoWiki = config.hideWiki;
			}
		}
	}

	@Override
	public final android.view.View onCreateView(
		final android.view.LayoutInflater inflater,
		final android.view.ViewGroup container,
		android.os.Bundle savedInstanceState
	)
	{
		android.view.View root =
			inflater.inflate( R.layout.fragment_table_item, container, false );
		if( item != null )
		{
			bindItemText( root, item );

			var b = root.findViewById( R.id.button_wiki );
			if( b != null )
			{
				// The button is shown and made clickable only when the config does not hide the
				// wiki; otherwise it is removed from the layout with GONE.
				if( item != null && ! hasNoWiki )
				{
					b.setVisibility( android.view.View.VISIBLE );
					b.setClickable( true );

					b.setOnClickListener( new ActionClickListener(
						5, TableItemFragment.this));
				}
				else b.setVisibility( android.view.View.GONE );
			}
		}

		return root;
	}
}
