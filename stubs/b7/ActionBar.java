// Stand-in for androidx.appcompat.app.ActionBar (obfuscated b7.ActionBar): u = setDisplayHomeAsUp-
// Enabled, x / y = setTitle (resource / text), m = release it; the work is done by the framework's
// action bar it wraps.
package b7;

public abstract class ActionBar {
    protected final android.app.ActionBar bar;

    protected ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void u(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void x(int titleRes) {
        bar.setTitle(titleRes);
    }

    public void y(CharSequence title) {
        bar.setTitle(title);
    }

    public void m() {
    }
}
