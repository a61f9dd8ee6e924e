// Stand-in for androidx.preference PreferenceGroupAdapter's sync runnable (obfuscated b1.g_2):
// makes the adapter re-read which preferences are visible.
package b1;

public class g_2 implements Runnable {
    private final h1.t_2 adapter;

    public g_2(h1.t_2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.sync();
    }
}
