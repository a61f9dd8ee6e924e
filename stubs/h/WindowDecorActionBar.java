// Stand-in for androidx.appcompat.app.WindowDecorActionBar: the action bar that the window decor
// supplies when the theme has one.
package h;

public class WindowDecorActionBar extends b7.ActionBar {
    WindowDecorActionBar(android.app.ActionBar bar) {
        super(bar);
    }
}
