/*
 * Shows a data set as a sortable table on a card that cannot be answered. onCreate finds the
 * SortedViewMode named by the "mode-name" argument, clears the cached row orders of its columns
 * and loads the order for the current sort column. onCreateView wires one sort button per column,
 * attaches an EntryAdapter and scrolls back to the stored position. A sort-button click updates
 * the mode's sortColumn and sortOrder, reloads rowOrder and refreshes the rows and icons. Sort
 * state and scroll position live on the mode object, which is read back each time the fragment is
 * created.
 */
package quiz;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.elements.R;

import elements.ElementDatabase;
import enums.QuestionKind;
import app.modes.ModeFactory;
import app.modes.SortedViewMode;
import app.modes.TableConfig;
import app.main.SoundPlayer;
import resources.ColorStateLists;
import recycler.ItemDivider;

public class TableFragment extends ModeFragment
	implements CardData, android.view.View.OnClickListener
{
	public ElementDatabase tableModel;
	public SortedViewMode tableMode;

	public android.graphics.drawable.Drawable sortUpDownIcon;
	public android.graphics.drawable.Drawable sortUpIcon;
	public android.graphics.drawable.Drawable sortDownIcon;

	public RecyclerView tableList;
	public android.widget.Button[] sortButtons;

	/**
	 * The sort column's row-order array read from resources, or null with no sort column. It is
	 * the same array object cached on that column.
	 */
	public int rowOrder[];

	@Override
	public final int getLevel()
	{
		return R.string.Table;
	}

	// CARD FLOW CONTROL

	@Override
	public final boolean isAnswerable() { return false; }

	@Override
	public final String getAnswer()
	{
		android.os.Bundle arguments = getArguments();
		if( arguments != null )
			return arguments.getString( "mode-name" );

		// Used only when the fragment has no arguments.
		return "Table";
	}

	@Override
	public final boolean isImage() { return false; }

	@Override
	public final void onCreate( android.os.Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState );

		tableMode = (SortedViewMode)ModeFactory
			.getMode( getArguments().getString( "mode-name" ) );

		var tmod = (TableConfig)tableMode.info;

		tableModel = tmod.dataSet;
		var items = tmod.items;
		// Every column's cached order is dropped on each creation, so an order is read again from
		// resources when it is next needed.
		for(var column : items)
			column.rowOrder = null;
		// With no sort column found, rowOrder stays null.
		var sortColumn = tableMode.findSortColumn();

		if( sortColumn != null )
		{
			int resId = sortColumn.rowOrderRes;
			android.content.Context ctx = requireContext();
			// The array is cached on the column, so later clicks on the same column reuse it
			// instead of reading resources again.
			if( sortColumn.rowOrder == null )
				sortColumn.rowOrder = ctx.getResources().getIntArray( resId );
			rowOrder = sortColumn.rowOrder;
		}
		else rowOrder = null;

		sortUpDownIcon = ColorStateLists
			.getDrawable( requireContext(), R.drawable.icon_sort_up_down );
		sortUpIcon = ColorStateLists
			.getDrawable( requireContext(), R.drawable.icon_sort_up );
		sortDownIcon = ColorStateLists
			.getDrawable( requireContext(), R.drawable.icon_sort_down );
	}

	@Override
	public final android.view.View onCreateView(
		android.view.LayoutInflater inflater,
		android.view.ViewGroup container,
		android.os.Bundle savedInstanceState
	)
	{
		android.view.View root = inflater.inflate( ( (TableConfig)tableMode.info ).fragmentLayout,
			container, false);
		tableList = root.findViewById(R.id.table_list);

		if(tableList == null )
			throw new NullPointerException( "TableFragment: onCreateView(): R.id.table_list is missing" );

		final var tmod = (TableConfig)tableMode.info;
		final int numcols = tmod.items.length;

		// Slots stay null where columnAt returns null. onClick never matches a null slot and
		// updateSortIcons skips those columns.
		sortButtons = new android.widget.Button[tmod.items.length];

		for( int c=0; c<numcols; ++c )
		{
			var column = tableMode.columnAt( c );
			if( column != null )
			{
				android.widget.Button b = root.findViewById( column.viewId );
				sortButtons[c] = b;
				b.setText( requireContext().getString(
					column.labelRes ));
				// Disable word wrapping for single-word labels
				if( b.getMaxLines() > 1 )
				{
					String s = b.getText().toString();
					if( s.indexOf(' ') < 0 )
						b.setMaxLines(1);
				}
				b.setOnClickListener(this);
			}
		}

		// This runs after the buttons are assigned, because it reads sortButtons.
		updateSortIcons();

		// Set the item adapter for the list
		var adapter = new EntryAdapter( this, requireContext(), tableMode );

		var lman = new LinearLayoutManager( requireContext());
		var decor = new ItemDivider( tableList.getContext());

		tableList.setLayoutManager( lman );
		tableList.h( decor );

		tableList.setAdapter( adapter );

		// Restore the saved scroll position on a fresh start
		if( savedInstanceState == null )
		{
			// Position 0 needs no scroll, and an out-of-range position is ignored. For example, a
			// stored position of 40 with 30 rows leaves the list at the top.
			if( ( (TableConfig)tableMode.info ).visible
				&& tableMode.position > 0 && tableMode.position < adapter.getItemCount() )
			{
				tableList.h0( tableMode.position );
			}
		}

		return root;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		sortDownIcon = null;
		sortUpIcon = null;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		sortButtons = null;
		tableList = null;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// The position from K0() is stored on the mode, and onCreateView reads it on the next
		// fresh start. This happens only while the config is visible.
		if( ( (TableConfig)tableMode.info ).visible )
		{
			if( tableList != null
				&& tableList.getLayoutManager() instanceof LinearLayoutManager )
			{
				int pos = ((LinearLayoutManager)tableList.getLayoutManager()).K0();
				tableMode.position = pos;
			}
		}
	}

	@Override
	public final void onClick( android.view.View view )
	{
		if( sortButtons == null )
			return;

		// Stays -1 when the clicked view is not a sort button. No sort change follows, but the
		// click sound still plays.
		int col = -1;
		for( int i=sortButtons.length-1; i>=0; i-- )
		{
			if( sortButtons[i] == view )
			{
				col = i;
				break;
			}
		}

		var mode = tableMode;
		var column = col >= 0 ? mode.columnAt( col ) : null;
		if( column != null )
		{
			var sortedId = mode.sortColumn;
			var sortOrder = mode.sortOrder;
			var columnId = column.id;

			// Clicking the sorted column toggles the order, another column starts with order 2
			if( columnId == sortedId )
			{
				sortOrder = QuestionKind.ordinal( sortOrder ) == 1
					? 3
					: 2;
				mode.sortOrder = sortOrder;
			}
			else
			{
				// Choosing a new column always starts at order 2, which updateSortIcons shows as
				// sortUpIcon.
				sortOrder = 2;
				mode.sortOrder = sortOrder;
				mode.sortColumn = columnId;
			}

			// rowOrder and the rows are refreshed only while the list and its adapter exist.
			if( tableList != null && tableList.getAdapter() != null )
			{
				var sortColumn = mode.findSortColumn();
				if( sortColumn != null )
				{
					int resId = sortColumn.rowOrderRes;
					var ctx = requireContext();
					if( sortColumn.rowOrder == null )
						sortColumn.rowOrder = ctx.getResources().getIntArray( resId );
					rowOrder = sortColumn.rowOrder;
				}
				else rowOrder = null;

				// A full refresh is needed because a new order can move every row.
				tableList.getAdapter().notifyDataSetChanged();
				updateSortIcons();
			}
		}

		SoundPlayer.play( R.raw.button );
	}

	/**
	 * The sorted column gets sortUpIcon for order 2 and sortDownIcon for any other order, while
	 * every other column gets sortUpDownIcon. Each icon goes at the start side of its button.
	 * Nothing happens without buttons.
	 */
	public final void updateSortIcons()
	{
		if( sortButtons != null )
		{
			var mode = tableMode;

			final int actcol = mode.sortColumn;
			final int sortord = mode.sortOrder;
			final int numcols = sortButtons.length;

			for( int col = numcols-1; col>=0; col-- )
			{
				var column = tableMode.columnAt( col );

				if( column != null )
				{
					var ic = column.id == actcol
						? ( sortord == 2 ? sortUpIcon : sortDownIcon )
						: sortUpDownIcon;

					sortButtons[col]
						.setCompoundDrawablesRelativeWithIntrinsicBounds( ic, null, null, null );
				}
			}
		}
	}
}
