package cache;

import ads.CachedRewardedAd;
import ads.InterstitialSlot;

import screen.LayoutKey;

import java.util.Arrays;

/**
 * Two ad slots shared by the loaders of one kind, each kept for a screen layout (keys): kind 6
 * holds rewarded ads, the others interstitials.
 */
public class LayoutHolder {
    /**
     * keys[i] is the layout that slots[i] is kept for; reset and clear always empty both together.
     */
    public final LayoutKey[] keys = new LayoutKey[2];
    public final Object[] slots;

    public LayoutHolder(int kind) {
        // Kind 6 gets a CachedRewardedAd array and any other kind an InterstitialSlot array, so
        // the cast in isUsed matches the array.
        this(kind == 6 ? new CachedRewardedAd[2] : new InterstitialSlot[2]);
    }

    protected LayoutHolder(Object[] slots) {
        this.slots = slots;
    }

    /**
     * Frees the slots whose ad is used up, so that their layout gets a new slot and a new load.
     */
    public void reset() {
        for (int i = 0; i < 2; i++) {
            // Empty slots are skipped, and a slot whose ad is not yet shown keeps its layout.
            if (slots[i] != null && isUsed(slots[i])) {
                keys[i] = null;
                slots[i] = null;
            }
        }
    }

    protected boolean isUsed(Object slot) {
        return slot instanceof CachedRewardedAd ? ((CachedRewardedAd) slot).shown : ((InterstitialSlot) slot).shown;
    }

    /** Empties both slots. */
    public void clear() {
        Arrays.fill(keys, null);
        Arrays.fill(slots, null);
    }
}
