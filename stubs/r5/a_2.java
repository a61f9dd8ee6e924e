// Stand-in for the Mobile Ads SDK's InterstitialAd (obfuscated r5.a_2); tn is the loaded one.
package r5;

public abstract class a_2 {
}
