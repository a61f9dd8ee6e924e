/*
 * Holds the progress of a card where letters are placed into slots. It keeps a list of letters
 * (WordEntry) and a list of slots (LetterPlace), plus a language id, the answer string, an info
 * counter and the inherited done flag. placeLetter and removeLetter bind and unbind a letter and a
 * slot, keeping the letter's solved flag and the slot's letter field in step, and pass both back
 * to k() on their list elements. placeLetter sets done once every slot holds a letter whose word
 * equals its text. saveState and restoreState carry all of this through a Bundle under fixed keys.
 */
package quiz;

import android.os.Bundle;
import android.os.Parcelable;

import app.data.Question;
import app.data.QuizOption;
import elements.Answer;

public class AnswerState extends CardStateBase
{
	/**
	 * Element i must hold the WordEntry whose index is i, because placeLetter and removeLetter
	 * reach a letter's element through w.index.
	 */
	public final java.util.ArrayList<androidx.lifecycle.e0_2>
		letterList = new java.util.ArrayList<>( 20 );

	/**
	 * Element i must hold the LetterPlace whose slot is i, because placeLetter and removeLetter
	 * reach a slot's element through its slot field.
	 */
	public final java.util.ArrayList<androidx.lifecycle.e0_2>
		letterPlaceList = new java.util.ArrayList<>( 20 );

	public String langId, answerString;
	public int infoCounter;

	public AnswerState( Question ent )
	{
		super( ent );
	}

	@Override
	public final void saveState( Bundle outState )
	{
		outState.putBoolean( "done-flag", done );

		// Each element's d() result is copied into a typed array so it can be stored as a
		// parcelable array. List order is kept, and restoreState rebuilds the lists in the same
		// order, so the index and slot positions still line up.
		LetterPlace[] lplaces = new LetterPlace[ letterPlaceList.size() ];
		WordEntry[] letters = new WordEntry[ letterList.size() ];

		for( int i = 0; i < letterPlaceList.size(); i++ )
			lplaces[ i ] = (LetterPlace)letterPlaceList.get( i ).d();
		for( int i = 0; i < letterList.size(); i++ )
			letters[ i ] = (WordEntry)letterList.get( i ).d();

		outState.putString( "lang-id", langId );
		outState.putString( "answer-string", answerString );
		outState.putInt( "info-counter", infoCounter );
		outState.putParcelableArray( "letters", letters );
		outState.putParcelableArray( "letter-places", lplaces );
	}

	@Override
	public final void restoreState( Bundle inState )
	{
		done = inState.getBoolean( "done-flag" );

		// Letters
		Parcelable[] arr1 =
			inState.getParcelableArray( "letters" );

		// Letter placeholders
		Parcelable[] arr2 =
			inState.getParcelableArray( "letter-places" );

		langId = inState.getString( "lang-id" );
		answerString = inState.getString( "answer-string" );
		infoCounter = inState.getInt( "info-counter" );

		// Both lists are cleared before loading, so a restore never appends to earlier entries. An
		// absent array key leaves its list empty.
		letterList.clear();
		letterPlaceList.clear();

		// Load letters
		if( arr1 != null )
		{
			for( Parcelable el : arr1 )
			{
				var ld = new androidx.lifecycle.e0_2();
				ld.k( (WordEntry)el );
				letterList.add( ld );
			}
		}

		if( arr2 != null )
		{
			for( Parcelable lpl : arr2 )
			{
				var lp = new androidx.lifecycle.e0_2();
				lp.k( (LetterPlace)lpl );
				letterPlaceList.add( lp );
			}
		}
	}

	/**
	 * Returns the first slot in list order that has no letter, or null when every slot is filled
	 * or there are no slots.
	 */
	public final LetterPlace getFreePlace()
	{
		for( int i = 0; i < letterPlaceList.size(); i++ )
		{
			LetterPlace place = (LetterPlace)letterPlaceList.get( i ).d();
			if( place.letter == null )
				return place;
		}
		return null;
	}

	/**
	 * Returns the first letter in list order that is not yet placed and whose word equals name.
	 * When several letters share a word, the earlier one wins; null means none is free.
	 */
	public final WordEntry findUnusedLetter( String name )
	{
		for( int i = 0; i < letterList.size(); i++ )
		{
			WordEntry let = (WordEntry)letterList.get( i ).d();
			if( !let.solved && let.word.equals( name ))
				return let;
		}
		return null;
	}

	/**
	 * @return info text by index, or null if info is off or the text is empty
	 */
	public final CharSequence getInfoText( android.content.Context ctx, int index )
	{
		if( entry == null || !entry.flags.contains( QuizOption.SHOW_INFO ))
			return null;

		Answer ent = entry.selectedEntry();
		if( ent == null )
			return null;

		// The key is one-based while index is zero-based, so index 0 reads "info1" and index 2
		// reads "info3".
		CharSequence ret = ent.getText( ctx, "info" + ( index + 1 ));
		return ret.length() > 0 ? ret : null;
	}


	public final boolean hasInfo( int index )
	{
		if( entry == null || !entry.flags.contains( QuizOption.SHOW_INFO ))
			return false;

		Answer ent = entry.selectedEntry();
		if( ent == null )
			return false;

		String key = "info" + ( index + 1 );
		// True if either a resource id or a plain value exists for the key. Unlike getInfoText,
		// this does not check for empty text, so hasInfo can be true while getInfoText returns
		// null.
		return ent.getResourceId( key ) != 0 || ent.getValue( key ) != null;
	}

	/**
	 * Returns null and changes nothing when either argument is null, the letter is already placed
	 * or the slot is taken. With fixed set, the letter is accepted only if its word equals the
	 * slot's text, and the slot is then locked.
	 */
	public final LetterPlace placeLetter( WordEntry w, LetterPlace place, boolean fixed )
	{
		if( w == null || place == null || w.solved || place.letter != null )
			return null;

		if( fixed )
		{
			if( !place.text.equals( w.word ))
				return null;

			place.fixed = true;
		}//:fixed == true

		// Mark letter as used/bound to a slot
		w.solved = true;
		place.letter = w;

		// Update list slot reference and notify it
		letterList.get( w.index ).k( w );
		// Both list elements are reached by the object's own index and slot, so they must match
		// their list positions.
		letterPlaceList.get( place.slot ).k( place );

		// Check if all placeholders have their correct letters
		int solved = 0;
		// All slots are recounted on every call, and only a letter whose word equals the slot's
		// text counts. For example, three slots with two correct letters and one wrong letter give
		// 2, which is not enough to finish.
		for( int i = 0; i < letterPlaceList.size(); i++ )
		{
			LetterPlace lp = (LetterPlace)letterPlaceList.get( i ).d();
			if( lp.letter != null && lp.text.equals( lp.letter.word ))
				solved++;
		}

		// All places are answered
		if( solved == letterPlaceList.size() )
		{
			// On completion every slot is locked as fixed, including ones that were filled without
			// fixed set.
			for( int i = 0; i < letterPlaceList.size(); i++ )
				((LetterPlace)letterPlaceList.get( i ).d()).fixed = true;
			done = true;
		}

		return place;
	}//:placeLetter

	/**
	 * slot is a position in letterPlaceList, and an out-of-range value throws from ArrayList.get.
	 * Returns false for an empty slot. The slot's fixed flag is left as it was.
	 */
	public final boolean removeLetter( int slot )
	{
		LetterPlace place = (LetterPlace)letterPlaceList.get( slot ).d();

		if( place.letter == null )
			return false;

		// Mark letter as unused
		WordEntry w = place.letter;
		w.solved = false;

		// Free the place
		place.letter = null;

		// Update list slot reference and notify it
		letterList.get( w.index ).k( w );
		letterPlaceList.get( slot ).k( place );

		return true;
	}//:removeLetter

	public final void autoFillCorrect()
	{
		// The size is read once, which is sound because nothing in the loop adds or removes list
		// elements.
		for( int i = 0, e = letterPlaceList.size(); i < e; i++ )
		{
			var lplk = letterPlaceList.get( i );
			var lp = (LetterPlace)lplk.d();
			if( lp.fixed )
			{
			}
			else if( lp.letter != null && lp.text.equals( lp.letter.word ))
			{
				// Already holds the correct letter
				lp.fixed = true;
				lplk.k( lp );
			}
			else
			{
				// The wrong letter is freed first so it returns to the pool for later slots. If no
				// unused letter matches, placeLetter receives null and the slot stays empty. The
				// last placement can set done through placeLetter.
				removeLetter( lp.slot );
				placeLetter( findUnusedLetter( lp.text ), lp, true );
			}
		}
	}//:autoFillCorrect
}
