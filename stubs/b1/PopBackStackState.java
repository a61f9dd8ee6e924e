// Stand-in for androidx FragmentManager.PopBackStackState (obfuscated b1.PopBackStackState): a
// queued pop of the back stack down to the entry named name (flags 1 = that entry too), or of the
// top entry when name is null and id is negative.
package b1;

public class PopBackStackState implements FragmentManager.Action {
    private final String name;
    private final int id;
    private final int flags;

    public PopBackStackState(FragmentManager manager, String name, int id, int flags) {
        this.name = name;
        this.id = id;
        this.flags = flags;
    }

    @Override
    public void run(FragmentManager manager) {
        manager.popBackStackState(name, id, flags);
    }
}
