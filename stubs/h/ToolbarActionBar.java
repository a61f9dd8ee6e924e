// Stand-in for androidx.appcompat.app.ToolbarActionBar: makes the toolbar the activity's action bar
// (the framework's Activity.setActionBar does the work) with the given title; c is the framework
// action bar that the window callback hands the menu to.
package h;

public class ToolbarActionBar extends b7.ActionBar {
    public final android.app.ActionBar c;

    public ToolbarActionBar(android.widget.Toolbar toolbar, CharSequence title, WindowCallback callback) {
        super(install(toolbar, callback));
        c = bar;
        c.setTitle(title);
    }

    private static android.app.ActionBar install(android.widget.Toolbar toolbar, WindowCallback callback) {
        callback.activity.setActionBar(toolbar);
        return callback.activity.getActionBar();
    }
}
