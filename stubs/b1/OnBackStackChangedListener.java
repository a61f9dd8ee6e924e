// Stand-in for androidx FragmentManager.OnBackStackChangedListener: told after each change of the
// back stack.
package b1;

public interface OnBackStackChangedListener {
    void onBackStackChanged();
}
