/*
 * Reacts to rewarded-ad load results for a GameOverFragment: b counts failures on the host, shows
 * a toast on the second one and reposts host.pendingAction after 10000 ms, while e only clears the
 * host's ad callbacks.
 */
package quiz;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dralerex.elements.R;

import logging.Logger;

public final class AdLoadCallback extends adcallback.LoadCallback {
	public final GameOverFragment host;

	public AdLoadCallback(GameOverFragment host) {
		this.host = host;
	}

	@Override
	public final void b(adsdk.LoadFailure adError) {
		Integer count = host.loadFailures;
		com.bumptech.glide.AppState.getConfig();
		Logger.log("GameOver: onAdFailedToLoad, attempts = %d, reload time = %.1f",
				count, 10000/1000.0);
		// Without a binding, nothing is counted or rescheduled.
		if(host.binding == null)
			return;

		host.loadFailures += 1;
		// tell the user once that no video ad is available
		if(host.loadFailures == 2) {
			Context ctx = host.x();
			if(null != ctx) {
				String message = ctx.getString(R.string.Video_ad_is_not_available);
				Toast toast = Toast.makeText(ctx.getApplicationContext(),
						message,
						Toast.LENGTH_LONG);
				// The toast moves to the top centre but keeps its own vertical offset.
				toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
				toast.show();
			}
		}

		host.clearAdCallbacks();
		com.bumptech.glide.AppState.getConfig();
		host.handler.postDelayed(host.pendingAction, 10000);
	}

	@Override
	public final void e(Object loadedAd) {
		host.clearAdCallbacks();
	}
}
