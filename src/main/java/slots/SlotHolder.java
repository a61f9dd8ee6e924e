package slots;

import android.os.SystemClock;

import ads.CachedInterstitial;

import cache.LayoutHolder;

/**
 * The two app-open ad slots; an app-open ad is used up once shown or four hours after loading.
 */
public final class SlotHolder extends LayoutHolder {
    public SlotHolder(int kind) {
        // The kind is ignored: there are always two slots.
        super(new CachedInterstitial[2]);
    }

    @Override
    protected boolean isUsed(Object slot) {
        CachedInterstitial cached = (CachedInterstitial) slot;
        // 14400000 ms is four hours. elapsedRealtime keeps counting in deep sleep, so the age
        // holds across sleep. A slot with no ad that was never shown is not used.
        return cached.shown || (cached.ad != null && SystemClock.elapsedRealtime() - cached.loadTimeMillis >= 14400000L);
    }
}
