/*
 * Builds the game-over screen from the current QuestionGame: result and best lines, a continue
 * button priced in hints, try-again and main-menu buttons, and an optional rewarded video offer.
 * onCreateView looks up and checks the views, fills binding and wires the buttons to
 * GameOverAction codes 0 to 3. The other methods that touch views return early once binding is
 * null. The video button follows the rewarded loader: loadVideoAd registers adLoadListener and
 * preloads, updateVideoAdButton turns a load state into an enabled button, a disabled one or a
 * spinner, and onAdsInitialized reacts to the ads-initialized event from EventBus. rewardedShown
 * is saved with the instance state, so the offer stays hidden after recreation once it is set.
 */
package quiz;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;

import com.dralerex.elements.R;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ads.AdActivity;
import ads.AdLoadState;
import ads.AdsManager;
import ads.CachedRewardedAd;
import ads.InitRequest;
import ads.RewardedAdLoader;
import app.data.QuestionGame;
import app.data.QuizInfo;
import logging.Logger;
import app.main.MainActivity;
import app.modes.HintStore;
import app.store.ResultObserver;
import recycler.DelayedTask;
import ui.ClickAdapter;
import app.util.Patterns;

public class GameOverFragment extends QuizFragment
{
	/**
	 * Holds the views found in onCreateView; it is null before that and after R(), and each method
	 * here that touches views checks it first.
	 */
	public com.google.android.gms.internal.consent_sdk.c_2 binding;
	/**
	 * Saved under "rewarded-shown" and read back in onCreate; while it is true the video button is
	 * hidden and loadVideoAd starts no load.
	 */
	public boolean rewardedShown;
	public transient int loadFailures;
	/**
	 * Read by onAdsInitialized to choose a toast over a new load when the request carries a
	 * config; that method clears it after handling the event.
	 */
	public boolean adErrorShown = false;

	/**
	 * Set as the rewarded loader's listener by loadVideoAd and removed by clearAdCallbacks, so the
	 * same instance is registered each time.
	 */
	public final @NonNull AdLoadCallback adLoadListener = new AdLoadCallback( this );
	public final @NonNull DelayedTask retryTask = new DelayedTask( 6, this );
	/**
	 * Bound to the main looper; clearAdCallbacks drops all of its pending callbacks and messages.
	 */
	public final @NonNull Handler handler = new Handler( Looper.getMainLooper() );
	public final @NonNull GameOverAction pendingAction = new GameOverAction( this, 4 );

	@Override
	public final void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Only a recreated fragment has a bundle, so a fresh one keeps rewardedShown false.
		if( savedInstanceState != null )
		{
			rewardedShown = savedInstanceState.getBoolean( "rewarded-shown", false );
		}

		// Registered here and unregistered in Q(), so onAdsInitialized can arrive while no view
		// exists, which is why it checks binding.
		EventBus.getDefault().register( this );
	}

	@Override
	public final void Q()
	{
		EventBus.getDefault().unregister( this );

		AdsManager gc = getAdsManager();
		// Detaches the loader's callback so the loader stops reporting to this fragment after Q().
		if( gc != null ) gc.rewardedLoader.callback = null;

		K = true;
	}

	@Override
	public final View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		View root = inflater.inflate( R.layout.fragment_game_over, container, false );

		// a missing required view leaves the block and is reported below
		int id;
		missingId:
		{
			// id is set before each lookup, so on a break it names the first missing view in the
			// exception below.
			id = R.id.button_continue;
			Button continueButton = (Button) com.bumptech.glide.d_2.e( root, id );
			if( continueButton == null ) break missingId;

			id = R.id.button_main_menu;
			Button mainMenuButton = (Button) com.bumptech.glide.d_2.e( root, id );
			if( mainMenuButton == null ) break missingId;

			id = R.id.button_try_again;
			Button tryAgainButton = (Button) com.bumptech.glide.d_2.e( root, id );
			if( tryAgainButton == null ) break missingId;

			id = R.id.button_video_ad;
			Button videoAdButton = (Button) com.bumptech.glide.d_2.e( root, id );
			if( videoAdButton == null ) break missingId;

			id = R.id.guideline;
			if( com.bumptech.glide.d_2.e( root, id ) == null ) break missingId;

			id = R.id.guideline_left;
			if( com.bumptech.glide.d_2.e( root, id ) == null ) break missingId;

			// These two guidelines are looked up but not required; a missing one does not stop the
			// build.
			com.bumptech.glide.d_2.e( root, R.id.guideline_middle_left );
			com.bumptech.glide.d_2.e( root, R.id.guideline_middle_right );

			id = R.id.guideline_right;
			if( com.bumptech.glide.d_2.e( root, id ) == null ) break missingId;

			id = R.id.progress_video_ad;
			ProgressBar videoAdProgress = (ProgressBar) com.bumptech.glide.d_2.e( root, id );
			if( videoAdProgress == null ) break missingId;

			id = R.id.text_best;
			TextView bestText = (TextView) com.bumptech.glide.d_2.e( root, id );
			if( bestText == null ) break missingId;

			id = R.id.text_give_answers;
			TextView giveAnswersText = (TextView) com.bumptech.glide.d_2.e( root, id );
			if( giveAnswersText == null ) break missingId;

			id = R.id.text_result;
			TextView resultText = (TextView) com.bumptech.glide.d_2.e( root, id );
			if( resultText == null ) break missingId;

			binding = new com.google.android.gms.internal.consent_sdk.c_2( (ConstraintLayout) root, continueButton, mainMenuButton, tryAgainButton, videoAdButton, videoAdProgress, bestText, giveAnswersText, resultText );

			continueButton.setOnClickListener( new ClickAdapter( new GameOverAction( this, 0 ) ) );
			( (Button) binding.c ).setOnClickListener( new ClickAdapter( new GameOverAction( this, 1 ) ) );
			( (Button) binding.d ).setOnClickListener( new ClickAdapter( new GameOverAction( this, 2 ) ) );

			( (Button) binding.e ).setOnClickListener( new ClickAdapter( new GameOverAction( this, 3 ) ) );

			QuestionGame mode = this.mode;
			boolean rtl = Patterns.isRtl( z() );

			// A positive continueCost both shows the priced continue button and is a precondition
			// of the video offer below.
			boolean hasHints = ( (QuizInfo) mode.info ).continueCost > 0;

			if( hasHints )
			{
				int hintsCost = ( (QuizInfo) mode.info ).continueCost;

				String buttonContinue;
				if( mode.isTimed() )
				{
					com.bumptech.glide.AppState.getConfig();
					buttonContinue = BidiFormatter.getInstance( rtl ).unicodeWrap( "+20" ) + " " + D( R.string.seconds );
				}
				else
				{
					buttonContinue = D( R.string.Continue );
				}

				// The cost is wrapped by BidiFormatter so its minus sign stays with the number in
				// right-to-left text; e.g. a label "Continue" and cost 50 give "Continue -50$"
				// when no marks are added, and the span below runs from index 9 to 12, coloring
				// "-50" but not the label, the space or the trailing $.
				String buttonText = buttonContinue + " " + BidiFormatter.getInstance( rtl ).unicodeWrap( "-" + hintsCost ) + '$';
				SpannableString styledText = Patterns.styledText( e0(), buttonText, (int) ( (Button) binding.b ).getTextSize(), (int) ( (Button) binding.b ).getTextSize() );
				int color = Patterns.resolveColor( e0(), R.attr.minusHintsColor, R.color.colorWrongAnswer );
				styledText.setSpan( new ForegroundColorSpan( color ), buttonContinue.length() + 1, buttonText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
				( (Button) binding.b ).setText( styledText );

				// Watches the shared hint count through ButtonEnableObserver, which also receives
				// the cost.
				HintStore.INSTANCE.hints.e( F(), new ButtonEnableObserver( this, hintsCost ) );
			}
			else
			{
				( (Button) binding.b ).setVisibility( View.GONE );
			}

			// The video is offered only once per screen, only with hints enabled, and only when
			// progress has reached videoMinProgress.
			boolean canWatchVideo = !rewardedShown && hasHints && this.mode.progress >= ( (QuizInfo) mode.info ).videoMinProgress;

			// A negative videoMinProgress turns the offer off even when progress would pass the check
			// above.
			if( ( (QuizInfo) mode.info ).videoMinProgress < 0 ) canWatchVideo = false;

			if( canWatchVideo )
			{
				com.bumptech.glide.AppState.getConfig();
				String base = D( R.string.Watch_video_ad );
				com.bumptech.glide.AppState.getConfig();
				// Built like the continue label: the wrapped reward is colored from base.length()
				// + 1 up to, but not including, the final $.
				String watchAd = base + " " + BidiFormatter.getInstance( rtl ).unicodeWrap( "+300" ) + '$';
				SpannableString styledText = Patterns.styledText( e0(), watchAd, (int) ( (Button) binding.e ).getTextSize(), (int) ( (Button) binding.e ).getTextSize() );
				int color = Patterns.resolveColor( e0(), R.attr.plusHintsColor, R.color.colorCorrectAnswer );
				styledText.setSpan( new ForegroundColorSpan( color ), base.length() + 1, watchAd.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
				( (Button) binding.e ).setText( styledText );

				AdsManager gc = getAdsManager();
				if( gc != null )
				{
					// currentAd is read only after refreshAd(true); with no cache or no load state
					// nothing is observed and the button keeps its layout state until
					// updateVideoAdButton runs.
					gc.rewardedLoader.refreshAd( true );

					CachedRewardedAd cache = gc.rewardedLoader.currentAd;
					e0_2 loadState = cache != null ? cache.loadState : null;

					if( loadState != null )
					{
						loadState.e( F(), new ResultObserver( 2, this ) );
					}
				}
			}
			else
			{
				( (Button) binding.e ).setVisibility( View.GONE );
				( (ProgressBar) binding.f ).setVisibility( View.GONE );
			}

			// The star hint appears only in item-limited modes that are not yet complete;
			// INVISIBLE rather than GONE keeps its space in the layout.
			if( mode.hasItemLimit() && !mode.isComplete() )
			{
				String text = String.format( Locale.US, D( R.string.Need__d_answers_to_get_a_star ), ( (QuizInfo) mode.info ).maxItems );
				( (TextView) binding.h ).setText( text );
			}
			else
			{
				( (TextView) binding.h ).setVisibility( View.INVISIBLE );
			}

			( (TextView) binding.i ).setText( String.format( Locale.US, D( R.string.Result__d ), mode.progress ) );

			( (TextView) binding.g ).setText( String.format( Locale.US, D( R.string.Best__d ), mode.bestProgress ) );

			// Only a full set of required views reaches this return; every break skips it and
			// falls through to the throw.
			return (ConstraintLayout) binding.a_3;
		}

		String resourceName = root.getResources().getResourceName( id );
		throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
	}

	/**
	 * Removes this fragment's listener from the rewarded loader and cancels anything posted to
	 * handler; loadVideoAd sets the listener again when a load is needed.
	 */
	public final void clearAdCallbacks()
	{
		AdsManager gc = getAdsManager();
		if( gc != null ) gc.rewardedLoader.listener = null;

		handler.removeCallbacksAndMessages( null );
	}

	@Override
	public final void R()
	{
		// After super.R() the click listeners are released and binding is nulled, which turns
		// every later view update in this class into a no-op.
		super.R();

		if( binding != null )
		{
			( (Button) binding.b ).setOnClickListener( null );
			( (Button) binding.c ).setOnClickListener( null );
			( (Button) binding.d ).setOnClickListener( null );
			( (Button) binding.e ).setOnClickListener( null );

			binding = null;
		}
	}

	@Override
	public final void onSaveInstanceState( @NonNull Bundle outState )
	{
		// childFinished is stored next to rewardedShown, but only rewardedShown is read back in
		// onCreate here.
		outState.putBoolean( "child-finished", childFinished );
		outState.putBoolean( "rewarded-shown", rewardedShown );
	}

	@Override
	public final void setInputEnabled( boolean isVisible )
	{
		// Calls before the view exists or after R() are ignored; otherwise the flag sets whether
		// the four buttons take clicks.
		if( binding == null ) return;

		( (Button) binding.b ).setClickable( isVisible );
		( (Button) binding.e ).setClickable( isVisible );
		( (Button) binding.c ).setClickable( isVisible );
		( (Button) binding.d ).setClickable( isVisible );
	}

	@Subscribe( threadMode = ThreadMode.MAIN )
	public void onAdsInitialized( @NonNull InitRequest initRequest )
	{
		if( binding == null ) return;

		Logger.log( "GameOver: ads initialized event, %s", initRequest.config == null ? "success" : "error" );

		boolean apply = true;

		// A config on the request together with an earlier ad error shows a toast instead of
		// loading; every other case runs loadVideoAd.
		if( initRequest.config != null && adErrorShown )
		{
			apply = false;

			Context context = x();
			if( context != null )
			{
				String text = context.getString( R.string.Video_ad_is_not_available );
				Toast toast = Toast.makeText( context.getApplicationContext(), text, Toast.LENGTH_LONG );
				// Centered at the top, keeping the toast's own vertical offset.
				toast.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset() );
				toast.show();
			}
		}

		if( apply )
		{
			loadVideoAd();
		}

		adErrorShown = false;

		// On either path the button is then redrawn from the current value of the cached ad's load
		// state, or from null when there is none.
		AdsManager adMan = getAdsManager();
		if( adMan != null )
		{
			adMan.rewardedLoader.refreshAd( true );

			CachedRewardedAd cache = adMan.rewardedLoader.currentAd;
			e0_2 loadState = cache != null ? cache.loadState : null;

			updateVideoAdButton( loadState != null ? (AdLoadState) loadState.d() : null );
		}
	}

	/**
	 * Clears the ad listener and the handler's queue; V() below tries to load again.
	 */
	@Override
	public final void U()
	{
		K = true;

		clearAdCallbacks();
	}

	@Override
	public final void V()
	{
		K = true;

		loadVideoAd();
	}

	/**
	 * Leaves a button that onCreateView set GONE as it is, and hides the button and its spinner
	 * once rewardedShown is set. Before mobile ads are ready, or once the ad is LOADED, the button
	 * is enabled with no spinner; in any other state, null included, it is disabled and the
	 * spinner shows unless the state is SHOWN.
	 */
	public final void updateVideoAdButton( @Nullable AdLoadState loadState )
	{
		if( binding == null ) return;

		if( ( (Button) binding.e ).getVisibility() == View.GONE ) return;

		Button videoAdButton = (Button) binding.e;
		ProgressBar videoAdProgress = (ProgressBar) binding.f;

		if( rewardedShown )
		{
			videoAdButton.setVisibility( View.GONE );
			videoAdProgress.setVisibility( View.GONE );
			return;
		}

		if( !AdsManager.mobileAdsReady.get() || loadState == AdLoadState.LOADED )
		{
			videoAdButton.setEnabled( true );
			videoAdButton.setVisibility( View.VISIBLE );
			videoAdProgress.setVisibility( View.GONE );
		}
		else
		{
			videoAdButton.setEnabled( false );
			videoAdButton.setVisibility( View.VISIBLE );
			videoAdProgress.setVisibility( loadState == AdLoadState.SHOWN ? View.GONE : View.VISIBLE );
		}
	}

	/**
	 * Starts a rewarded load only when the offer is on screen and unused, mobile ads are ready and
	 * an AdsManager exists. It refreshes the loader first, then registers adLoadListener and
	 * preloads only if there is no cache, the cache holds no ad, or that ad was already shown, so
	 * a usable cached ad is kept.
	 */
	public final void loadVideoAd()
	{
		if( !rewardedShown && binding != null && ( (Button) binding.e ).getVisibility() != View.GONE && AdsManager.mobileAdsReady.get() )
		{
			AdsManager adMan = getAdsManager();
			if( adMan != null )
			{
				adMan.rewardedLoader.refreshAd( false );

				CachedRewardedAd cache = adMan.rewardedLoader.currentAd;
				if( cache == null || cache.ad == null || cache.shown )
				{
					Logger.log( "GameOver: loadVideoAd()" );
					adMan.rewardedLoader.listener = adLoadListener;

					if( AdsManager.mobileAdsReady.get() )
					{
						adMan.rewardedLoader.preloadAd();
					}
				}
			}
		}
	}

	/**
	 * Returns the MainActivity's adManager, or null when x() gives no AdActivity; every caller
	 * here checks for null.
	 */
	public final AdsManager getAdsManager()
	{
		Activity activity = x();

		return activity instanceof AdActivity ? ( (MainActivity) activity ).adManager : null;
	}
}
