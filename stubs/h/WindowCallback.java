// Stand-in for androidx.appcompat AppCompatWindowCallback: the delegate's link to its activity;
// j holds the action bar that the window's menu goes to.
package h;

public class WindowCallback {
    final AppCompatActivity activity;
    public android.app.ActionBar j;

    WindowCallback(AppCompatActivity activity) {
        this.activity = activity;
    }
}
