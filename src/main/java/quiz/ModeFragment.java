package quiz;

/**
 * Base of the screens that the menu opens into the activity's container (MenuFragment.navigateTo):
 * the menus, the quiz host and the tables.
 */
public abstract class ModeFragment extends b1.Fragment {
    /** The activity this screen is shown in, or null while it is not added. */
    public final h.k_2 getHostActivity() {
        return x();
    }

    /** Runs this screen's queued child fragment transactions now. */
    public final boolean executePendingTransactions() {
        return getChildFragmentManager().executePendingTransactions();
    }
}
