/*
 * Holds one round of a QuestionGame for the screen: observable holders for correct answers, the
 * 1-based question index, lives and hints, plus flags that are saved across recreation. The
 * constructor and reset() derive the same values from the game, and restoreState later overwrites
 * the saved ones. bindChronometer starts or resumes a TimerView from startTime, spendHints takes
 * hints from the current question, and isFinished and shouldShowSummary decide when a round ends
 * and whether its summary shows.
 */
package quiz;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.y0_2;

import app.data.Question;
import app.data.QuestionGame;
import app.data.QuizInfo;
import util.RandomUtil;
import app.views.TimerView;

public final class GameProgressViewModel extends y0_2 implements StateSavable
{
	public final transient @NonNull QuestionGame gameState;

	public final @NonNull e0_2<Integer> correctAnswersLive = new e0_2<>();

	/**
	 * Set to progress + 1, e.g. 4 correct answers put the index at 5.
	 */
	public final @NonNull e0_2<Integer> progressIndexLive = new e0_2<>();
	public final @NonNull e0_2<Integer> livesLive = new e0_2<>();
	public final @NonNull e0_2<Integer> hintsLive = new e0_2<>();

	/**
	 * Questions left before an ad, set by updateQuestionsUntilAd and not among the values
	 * restoreState reads.
	 */
	public transient int questionsUntilAd;

	public boolean initialCompletion;
	public boolean timedOut;
	public int shownQuestionId;
	/**
	 * Zero means no timer has run yet; a positive value is the base bindChronometer resumes from.
	 */
	public long startTime;

	public GameProgressViewModel( @NonNull QuestionGame gameState )
	{
		this.gameState = gameState;

		// Records whether the game was already complete on entry, so finishing again does not
		// show the summary again.
		this.initialCompletion = gameState.isComplete();

		this.shownQuestionId = -1;
		this.startTime = 0;

		correctAnswersLive.k( gameState.progress );
		progressIndexLive.k( gameState.progress + 1 );
		livesLive.k( gameState.lives );

		hintsLive.k( getHints() );

		updateQuestionsUntilAd( false );
	}

	@Override
	public final void restoreState( @NonNull Bundle state )
	{
		initialCompletion = state.getBoolean( "initial-completion-status", initialCompletion );
		timedOut = state.getBoolean( "time-flag", false );
		startTime = state.getLong( "start-time" );
		shownQuestionId = state.getInt( "shown-question-id", -1 );

		int index = state.getInt( "progress-index", -1 );
		// Only a positive saved index applies; a missing key gives -1 and keeps the index derived
		// from progress.
		if( index > 0 )
		{
			progressIndexLive.k( index );
		}
	}

	public final void bindChronometer( @Nullable TimerView chronometer )
	{
		if( chronometer != null )
		{
			// A non-positive game time falls back to the mode's timeLimit as the timer length.
			chronometer.duration = gameState.time <= 0 ? ( (QuizInfo) gameState.info ).timeLimit : gameState.time;
			chronometer.updateInterval = 100;

			if( startTime > 0 )
			{
				chronometer.setBase( startTime );
				chronometer.restored = true;
				chronometer.resumeTimer();
			}
			else
			{
				chronometer.setBase( SystemClock.elapsedRealtime() );
				chronometer.startTimer();
			}
		}
	}

	public final boolean spendHints( int count )
	{
		boolean spent;
		int hints;

		Question question = gameState.currentQuestion();
		// No current question, or one already answered, spends nothing and leaves hintsLive
		// unchanged.
		if( question == null || question.answered )
		{
			return false;
		}

		// True only when the question had hints and count is positive; e.g. 3 hints and count 5
		// give -2, which is clamped to 0 below, and the call still returns true.
		spent = (hints = question.extraHints) > 0 && count > 0;

		if( ( question.extraHints = hints - count ) < 0 )
		{
			question.extraHints = 0;
		}

		hintsLive.k( question.extraHints );

		return spent;
	}

	public final int getHints()
	{
		Question question = gameState.currentQuestion();
		return question != null ? question.extraHints : 0;
	}

	public final boolean isFinished()
	{
		QuestionGame gameState = this.gameState;

		// A timed game ends only on timedOut; an untimed one ends when lives reach zero, and never
		// when maxLives is zero or less.
		return gameState.isTimed() ? timedOut : ( gameState.maxLives() > 0 ? gameState.lives <= 0 : false );
	}

	public final boolean shouldShowSummary( boolean timedOut )
	{
		// && binds tighter than ||, so the summary needs either a timeout or an untimed
		// item-limited game, and in both cases the game must be complete now but not at entry.
		return ( timedOut || gameState.hasItemLimit() && !gameState.isTimed() ) && !initialCompletion && gameState.isComplete();
	}

	/**
	 * Mirrors the constructor from the current game, except that timedOut is cleared and the ad
	 * count is kept through updateQuestionsUntilAd(true).
	 */
	public final void reset()
	{
		this.timedOut = false;

		QuestionGame gameState = this.gameState;
		this.initialCompletion = gameState.isComplete();
		this.shownQuestionId = -1;
		this.startTime = 0;

		correctAnswersLive.k( gameState.progress );
		progressIndexLive.k( gameState.progress + 1 );
		livesLive.k( gameState.lives );

		hintsLive.k( getHints() );

		updateQuestionsUntilAd( true );
	}

	public final void updateQuestionsUntilAd( boolean retained )
	{
		if( retained )
		{
			// On reset the count is kept but raised to at least 2.
			if( questionsUntilAd < 2 )
			{
				questionsUntilAd = 2;
			}
		}
		else
		{
			// Random count in the questionsPerAd range shifted by -2..2, e.g. questionsPerAd 5 gives
			// 3 to 7 if the bounds are inclusive.
			questionsUntilAd = RandomUtil.between( -2, 2 ) + ( (QuizInfo) gameState.info ).questionsPerAd;
		}
	}
}
