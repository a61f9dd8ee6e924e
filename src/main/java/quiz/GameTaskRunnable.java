/*
 * Runs one of several actions on a LettersFragment, picked by taskId: 0 starts the fly-away
 * animation, 1 spends 10 hints to settle letter slots, 2 spends 5 hints to show the next info
 * text, and any other id opens a link for the current entry's first answer. Hints come from the
 * shared HintStore and are charged only after the checks pass and something is changed or shown.
 */
package quiz;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.e0_2;

import com.dralerex.elements.R;

import java.util.ArrayList;
import java.util.List;

import app.data.Question;
import resources.ColorStateLists;
import app.main.SoundPlayer;
import elements.Answer;
import app.modes.HintStore;

public final class GameTaskRunnable implements Runnable
{
	public final int taskId;
	public final @NonNull LettersFragment screen;

	public GameTaskRunnable( @NonNull LettersFragment screen, int taskId )
	{
		this.taskId = taskId;
		this.screen = screen;
	}

	@Override
	public void run()
	{
		switch( taskId )
		{
			case 0:
				screen.animateFlyAway();
				break;
			case 1:
			{
				com.bumptech.glide.AppState.getConfig();

				// Nothing happens once the round is done or with fewer than 10 hints; a null hint
				// count counts as 0.
				if( !screen.quizState.done )
				{
					Integer hints = (Integer) HintStore.INSTANCE.hints.d();
					if( ( hints == null ? 0 : hints ) >= 10 )
					{
						AnswerState state = screen.quizState;
						ArrayList slots = state.letterPlaceList;
						boolean removed = false;
						boolean locked = false;

						int size = slots.size();
						// Fixed slots are skipped; every other slot is locked when its tile's word
						// equals the slot's text, or else cleared through removeLetter, whose true
						// result means a letter came out.
						for( int index = 0; index < size; index++ )
						{
							e0_2 slotLive = (e0_2) slots.get( index );
							LetterPlace slot = (LetterPlace) slotLive.d();
							if( slot.fixed )
							{
								continue;
							}

							// a slot that already holds its right letter gets locked
							WordEntry tile = slot.letter;
							if( tile != null && slot.text.equals( tile.word ) )
							{
								slot.fixed = true;
								slotLive.k( slot );
								locked = true;
								continue;
							}

							if( state.removeLetter( slot.slot ) )
							{
								removed = true;
							}
						}

						// When nothing was removed, one unused right letter goes into the place
						// from getFreePlace; changed stays true if that works and otherwise falls
						// back to whether any slot was locked.
						boolean changed = true;
						if( !removed )
						{
							LetterPlace slot = state.getFreePlace();
							if( slot != null )
							{
								WordEntry tile = state.findUnusedLetter( slot.text );
								if( tile == null || state.placeLetter( tile, slot, true ) == null )
								{
									changed = locked;
								}
							}
							else
							{
								changed = locked;
							}
						}

						// The 10 hints are charged only for a change, but the hint sound plays on
						// every pass that gets this far.
						if( changed )
						{
							HintStore.INSTANCE.addHints( -10 );
							screen.animateWin();
						}

						SoundPlayer.play( R.raw.hint );
					}
				}
				break;
			}
			case 2:
			{
				com.bumptech.glide.AppState.getConfig();

				int shownCount = screen.quizState.infoCounter;
				CharSequence message = screen.quizState.getInfoText( screen.e0(), screen.quizState.infoCounter );
				if( !screen.quizState.done && message != null )
				{
					Integer hints = (Integer) HintStore.INSTANCE.hints.d();
					List infoViews = screen.infoViews;
					if( ( hints == null ? 0 : hints ) >= 5 && infoViews != null && screen.binding != null && !infoViews.isEmpty() )
					{
						// infoCounter picks the view round-robin, e.g. a counter of 3 with 2 views
						// uses index 1.
						TextView view = (TextView) infoViews.get( shownCount % infoViews.size() );

						if( view != null )
						{
							HintStore.INSTANCE.addHints( -5 );
							// The counter advances only for a message shown, so one that hints were
							// short for comes on the next tap.
							screen.quizState.infoCounter++;

							view.setText( message );
							view.setVisibility( View.VISIBLE );

							Animation anim = AnimationUtils.loadAnimation( screen.e0(), R.anim.slide_only_in_left_rel );
							view.startAnimation( anim );

							// Once no info exists for the advanced counter, the Button at
							// binding.l is disabled so it cannot be tapped again.
							if( !screen.quizState.hasInfo( screen.quizState.infoCounter ) )
							{
								( (Button) screen.binding.l ).setEnabled( false );
							}

							SoundPlayer.play( R.raw.hint );
						}
					}
				}
				break;
			}
			default:
			{
				// With no entry the answer is null; the URL from wikiUrl is opened only when it is
				// non-null, while the button sound always plays.
				Question question = screen.quizState.entry;
				Answer answer = question != null ? question.entryAt( 0 ) : null;
				String word = com.bumptech.glide.AppState.getCurrentLanguage().wikiUrl( screen.e0(), answer );
				if( word != null )
				{
					ColorStateLists.open( screen.c0(), word );
				}
				SoundPlayer.play( R.raw.button );
				break;
			}
		}
	}
}
