// Stand-in for androidx.lifecycle ProcessLifecycleOwner (obfuscated k0_2): q is the process's one
// owner, n its lifecycle; it is started while any activity is started and resumed while any is
// resumed (the activities report to it).
package androidx.lifecycle;

public class k0_2 implements t_2 {
    public static final k0_2 q = new k0_2();
    public final v_2 n = new v_2(this);
    private int started;
    private int resumed;

    private k0_2() {
        n.setState(o_2.CREATED);
    }

    @Override
    public v_2 getLifecycle() {
        return n;
    }

    public void activityStarted(boolean start) {
        started += start ? 1 : -1;
        update();
    }

    public void activityResumed(boolean resume) {
        resumed += resume ? 1 : -1;
        update();
    }

    /**
     * The state falls at once; ProcessLifecycleOwner delays pause and stop.
     */
    private void update() {
        n.setState(resumed > 0 ? o_2.RESUMED : started > 0 ? o_2.STARTED : o_2.CREATED);
    }
}
