// Stand-in for androidx.core MenuProvider (obfuscated o0.m_2): l = onCreateMenu, n = onPrepareMenu,
// e = onMenuItemSelected, f = onMenuClosed. A provider that writes the readable fragment menu
// methods instead gets them called through these.
package o0;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface m_2 {
    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    void onPrepareOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    void onOptionsMenuClosed(Menu menu);

    default void l(Menu menu, MenuInflater inflater) {
        onCreateOptionsMenu(menu, inflater);
    }

    default void n(Menu menu) {
        onPrepareOptionsMenu(menu);
    }

    default boolean e(MenuItem item) {
        return onOptionsItemSelected(item);
    }

    default void f(Menu menu) {
        onOptionsMenuClosed(menu);
    }
}
