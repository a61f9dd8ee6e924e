package com.google.ads.mediation;

import adsdk.ShowFailure;

import quiz.QuizHostFragment;

/**
 * QuizHostFragment's listener of the interstitial shown between questions (InterstitialLoader.callback
 * while the quiz is started): a = dismissed, d = failed to show. Either way the quiz goes on at
 * once with the events it had queued, as its 20 s fallback would.
 */
public final class d_2 {
    public final QuizHostFragment fragment;

    public d_2(QuizHostFragment fragment) {
        this.fragment = fragment;
    }

    public void a() {
        fragment.handler.removeCallbacks(fragment.timerRunnable);
        fragment.handler.post(fragment.timerRunnable);
    }

    public void d(ShowFailure failure) {
        a();
    }
}
