package com.google.ads.mediation;

import adsdk.ShowFailure;

import quiz.QuizHostFragment;

/**
 * QuizHostFragment's listener of the interstitial shown between questions (InterstitialLoader.callback
 * while the quiz is started). Whether the ad is dismissed or fails to show, the quiz goes on at
 * once with the events it had queued, as its 20 s fallback would.
 */
public final class QuizInterstitialListener {
    public final QuizHostFragment fragment;

    public QuizInterstitialListener(QuizHostFragment fragment) {
        this.fragment = fragment;
    }

    public void onAdDismissed() {
        // Removed before posting, so the runnable runs once now and not again when the fallback
        // delay would fire.
        fragment.handler.removeCallbacks(fragment.timerRunnable);
        fragment.handler.post(fragment.timerRunnable);
    }

    public void onAdFailedToShow(ShowFailure failure) {
        // A failure to show is treated as a dismissal, so the quiz never waits on a failed ad.
        onAdDismissed();
    }
}
