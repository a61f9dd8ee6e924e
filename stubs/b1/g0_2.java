// Stand-in for the main activity's androidx OnBackPressedCallback (obfuscated b1.g0_2): while
// enabled, a back press pops the activity's fragment back stack instead of leaving the activity.
package b1;

public class g0_2 {
    private final h.k_2 activity;
    private boolean enabled;

    public g0_2(h.k_2 activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void handleOnBackPressed() {
        activity.m().Q();
    }
}
