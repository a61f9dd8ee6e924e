/*
 * Runs one game-over action chosen by mode: 0 continues by paying hints, 1 opens the main menu, 2
 * resumes after optionally resetting the game, 3 tries to show a rewarded video, and any other
 * mode asks the host to load one. The continue paths change the host's GameProgressViewModel and
 * QuestionGame, then call scheduleAction(1) on the QuizHostFragment.
 */
package quiz;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import app.data.QuestionGame;
import app.data.QuizInfo;
import app.data.Question;
import app.main.MainActivity;
import app.main.SoundPlayer;
import app.modes.HintStore;
import ads.AdsManager;
import ads.CachedRewardedAd;
import ads.RewardedAdLoader;

import com.dralerex.elements.R;

public final class GameOverAction implements Runnable {
	public final int mode;
	public final GameOverFragment host;

	public GameOverAction(GameOverFragment host, int mode) {
		this.host = host;
		this.mode = mode;
	}

	@Override
	public final void run() {
		switch(this.mode) {
			case 0:
				GameOverAction.onCoinsClicked(host);
				break;
			case 1: {
				if(host.x() instanceof MainActivity) {
					((MainActivity) host.x()).showMainMenu();
				}

				SoundPlayer.play(R.raw.button);

				break;
			}
			case 2: {
				QuizHostFragment quizMode = this.host.getQuizHost();
				if(null != quizMode) {
					final GameProgressViewModel viewModel = quizMode.viewModel;
					if(null != viewModel) {
						final QuestionGame gameState = viewModel.gameState;
						if(gameState.shouldReset()) {
							gameState.resetOnStart = false;
							gameState.reset();
						}

						final Question question = gameState.question;
						// Only an answered question is skipped, so an open one is resumed.
						if(null != question && question.answered) {
							gameState.advance();
						}

						viewModel.reset();
						viewModel.bindChronometer(quizMode.timerView);
					}

					quizMode.scheduleAction(1);
				}

				SoundPlayer.play(R.raw.fly);
				break;
			}
			case 3:
				onVideoAdClicked(host);
				break;
			default:
				this.host.loadVideoAd();
				break;
		}
	}

	/**
	 * Continues the game only when the player holds at least continueCost hints; otherwise nothing
	 * changes.
	 */
	private static void onCoinsClicked(GameOverFragment host) {
		// For example, a cost of 3 with 5 hints leaves 2 and continues; with 2 hints the method
		// returns and nothing is spent. A null hint count counts as 0.
		int cost;
		// hints needed to continue the game
		cost = ((QuizInfo) host.mode.info).continueCost;

		// hints the player has
		HintStore hintStore = HintStore.INSTANCE;
		Integer hints = (Integer) hintStore.hints.d();
		int hintCount = 0;
		if(null != hints) hintCount = hints;

		if(hintCount >= cost) {
			hintStore.addHints(-cost);
		} else return;

		QuizHostFragment quizMode = host.getQuizHost();
		if(null != quizMode) {
			final GameProgressViewModel viewModel = quizMode.viewModel;
			if(null != viewModel) {
				com.bumptech.glide.AppState.getConfig();
				final QuestionGame gameState = viewModel.gameState;
				gameState.resetOnStart = false;
				// Lives are refilled to the maximum; in timed games the current question moves to
				// prevQuestion and the clock is set to 20000.
				gameState.lives = gameState.maxLives();

				if(gameState.isTimed()) {
					gameState.prevQuestion = gameState.question;
					gameState.question = null;
				}

				if(gameState.isTimed())
					gameState.time = 20000;

				// The new lives and hint counts are pushed to the live values so their observers
				// redraw.
				viewModel.livesLive.k(gameState.lives);
				viewModel.hintsLive.k(viewModel.getHints());
				viewModel.timedOut = false;
				viewModel.startTime = 0;
				viewModel.bindChronometer(quizMode.timerView);
			}

			quizMode.scheduleAction(1);
			hintStore.save(false);
		}

		SoundPlayer.play(R.raw.fly);
	}

	private static void onVideoAdClicked(final GameOverFragment host) {
		if(null == host.binding) return;

		final AdsManager adsManager = host.getAdsManager();
		// With no manager, or once a rewarded ad was shown, the button is hidden instead.
		if(host.rewardedShown || null == adsManager) {
			((Button) host.binding.e).setVisibility(View.GONE);
			return;
		}

		RewardedAdLoader rewardedLoader = adsManager.rewardedLoader;

		// If the ads SDK is not ready, the button is disabled, a progress bar is shown and
		// initialization is started; the method continues only if that makes the SDK ready.
		if(!AdsManager.mobileAdsReady.get()) {
			((Button) host.binding.e).setEnabled(false);
			((ProgressBar) host.binding.f).setVisibility(View.VISIBLE);

			// start initializing the ads SDK
			host.adErrorShown = true;
			AdsManager.updateConsentAndInitAds(true);
			// if ads are still not ready, wait until initialization completes
			if(!AdsManager.mobileAdsReady.get()) {
				return;
			}
		}

		// each time a new rewarded ad is requested, reset the attempt counter
		host.loadFailures = 0;

		// loadFailures was just reset, so AdLoadCallback's toast on the second failure counts from
		// this request.
		rewardedLoader.refreshAd(false);
		CachedRewardedAd cachedRewardedAd = rewardedLoader.currentAd;
		// A null, empty or already shown cached ad triggers a fresh load; otherwise retryTask
		// becomes the loader callback before the ad is shown.
		if(cachedRewardedAd == null
				|| cachedRewardedAd.ad == null
				|| cachedRewardedAd.shown) {
			host.loadVideoAd();
		} else {
			rewardedLoader.callback = host.retryTask;
			adsManager.showRewardedAd();
		}
	}
}
