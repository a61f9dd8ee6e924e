// Stand-in for the Mobile Ads SDK's RewardItem (obfuscated mn): the reward of a rewarded ad.
package com.google.android.gms.internal.ads;

public final class mn {
}
