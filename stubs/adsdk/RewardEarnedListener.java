// Stand-in for the Mobile Ads SDK's OnUserEarnedRewardListener (onAdLoaded = onUserEarnedReward).
package adsdk;

import com.google.android.gms.internal.ads.mn;

public interface RewardEarnedListener {
    void onAdLoaded(mn reward);
}
