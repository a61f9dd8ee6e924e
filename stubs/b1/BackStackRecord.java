// Stand-in for androidx.fragment.app.BackStackRecord (obfuscated b1.BackStackRecord / b1.a_2): a
// fragment transaction. j = replace, c = addToBackStack, e(allowStateLoss) = commit, f = commit;
// b, c, d, e hold the enter, exit, pop-enter and pop-exit animations, p / reorderingAllowed the
// reordering flag. Run forward on commit and backward when popped.
package b1;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Queues itself on the manager at commit, turns each replace into removes of the container's other
 * added fragments plus an add when run, and undoes its ops in reverse order when popped.
 */
public class BackStackRecord implements FragmentManager.Action {
    private static final int ADD = 1;
    private static final int REPLACE = 2;
    private static final int REMOVE = 3;

    public int b;
    public int c;
    public int d;
    public int e;
    public boolean p;
    /**
     * This flag is never read in this stub, unlike androidx, where setting it lets the manager
     * reorder and merge ops.
     */
    public boolean reorderingAllowed;

    String name;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    private final FragmentManager manager;
    private final ArrayList<int[]> ops = new ArrayList<>();
    private boolean addToBackStack;
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord j(int containerId, Fragment fragment, String tag) {
        return replace(containerId, fragment, tag);
    }

    /**
     * There is no check for a zero container id here, unlike androidx, whose replace throws
     * IllegalArgumentException for one.
     */
    public BackStackRecord replace(int containerId, Fragment fragment, String tag) {
        return op(REPLACE, containerId, fragment, tag);
    }

    BackStackRecord add(Fragment fragment, String tag) {
        return op(ADD, 0, fragment, tag);
    }

    BackStackRecord remove(Fragment fragment) {
        ops.add(new int[] {REMOVE});
        fragments.add(fragment);
        return this;
    }

    /**
     * A tag or container id already on the fragment is overwritten without complaint here, whereas
     * androidx throws IllegalStateException when a transaction tries to change either.
     */
    private BackStackRecord op(int cmd, int containerId, Fragment fragment, String tag) {
        if (fragment.fragmentManager != null && fragment.fragmentManager != manager) {
            throw new IllegalStateException("Cannot add fragment " + fragment + " to another FragmentManager");
        }
        fragment.containerId = containerId;
        fragment.tag = tag;
        ops.add(new int[] {cmd});
        fragments.add(fragment);
        return this;
    }

    public BackStackRecord c(String name) {
        return addToBackStack(name);
    }

    public BackStackRecord addToBackStack(String name) {
        addToBackStack = true;
        this.name = name;
        return this;
    }

    public void f() {
        e(false);
    }

    public void commit() {
        e(false);
    }

    public void commit(boolean allowStateLoss) {
        e(allowStateLoss);
    }

    public void e(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        manager.w(this, allowStateLoss);
    }

    @Override
    public void run(FragmentManager fm) {
        if (addToBackStack) {
            fm.backStack.add(this);
        }
        ArrayList<int[]> expandedOps = new ArrayList<>();
        ArrayList<Fragment> expandedFragments = new ArrayList<>();
        for (int i = 0; i < ops.size(); i++) {
            int cmd = ops.get(i)[0];
            Fragment fragment = fragments.get(i);
            if (cmd == REPLACE) {
                ArrayList<Fragment> leaving = new ArrayList<>();
                for (Fragment old : fm.added) {
                    if (old != fragment && old.containerId == fragment.containerId) {
                        leaving.add(old);
                    }
                }
                fm.beginTransitions(fragment.containerId, fragment, leaving);
                for (Fragment old : leaving) {
                    fm.removeFragment(old);
                    fm.exitAnims.put(old, c);
                    expandedOps.add(new int[] {REMOVE});
                    expandedFragments.add(old);
                }
                cmd = ADD;
            }
            if (cmd == ADD) {
                fm.addFragment(fragment);
                fm.enterAnims.put(fragment, b);
            } else {
                fm.removeFragment(fragment);
                fm.exitAnims.put(fragment, c);
            }
            expandedOps.add(new int[] {cmd});
            expandedFragments.add(fragment);
        }
        ops.clear();
        ops.addAll(expandedOps);
        fragments.clear();
        fragments.addAll(expandedFragments);
    }

    void executePopOps() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (ops.get(i)[0] == ADD) {
                manager.removeFragment(fragment);
                manager.exitAnims.put(fragment, e);
            } else {
                manager.addFragment(fragment);
                manager.enterAnims.put(fragment, d);
                if (fragment.M != null) {
                    fragment.M.setVisibility(fragment.t ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    Bundle save() {
        Bundle state = new Bundle();
        state.putString("name", name);
        int[] cmds = new int[ops.size()];
        String[] whos = new String[ops.size()];
        for (int i = 0; i < cmds.length; i++) {
            cmds[i] = ops.get(i)[0];
            whos[i] = fragments.get(i).who;
        }
        state.putIntArray("ops", cmds);
        state.putStringArray("fragments", whos);
        state.putIntArray("anims", new int[] {b, c, d, e});
        return state;
    }

    static BackStackRecord restore(FragmentManager manager, Bundle state) {
        BackStackRecord record = new BackStackRecord(manager);
        record.name = state.getString("name");
        record.addToBackStack = true;
        record.committed = true;
        int[] cmds = state.getIntArray("ops");
        String[] whos = state.getStringArray("fragments");
        for (int i = 0; i < cmds.length; i++) {
            record.ops.add(new int[] {cmds[i]});
            record.fragments.add(manager.active.get(whos[i]));
        }
        int[] anims = state.getIntArray("anims");
        record.b = anims[0];
        record.c = anims[1];
        record.d = anims[2];
        record.e = anims[3];
        return record;
    }
}
