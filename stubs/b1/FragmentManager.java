// Stand-in for androidx.fragment.app.FragmentManager (obfuscated b1.FragmentManager / b1.p0_2):
// runs the transactions (BackStackRecord) and pops (PopBackStackState) queued on it, keeps the
// added fragments, the back stack and its listeners (l), moves every fragment through its
// lifecycle as far as the host allows, and saves and restores all of it with the activity.
// B = findFragmentById, C = findFragmentByTag, D = getBackStackEntryCount, N = isStateSaved,
// Q = popBackStack, w = enqueue a pop.
package b1;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Queued actions run in batches on the main looper. After each one, syncStates drives every added
 * fragment to the host state, keeps a removed fragment that is still on the back stack at most
 * CREATED, and destroys and drops any other. Listeners hear of each back stack change, and the
 * enter and exit animations a transaction records are used once, when a view is created or
 * destroyed.
 */
public class FragmentManager {
    public static final String STATE_KEY = "android:support:fragments";

    /** Something queued on the manager: a transaction or a pop. */
    public interface Action {
        void run(FragmentManager manager);
    }

    public ArrayList l;

    final h.k_2 activity;
    final Fragment parent;
    final ArrayList<Fragment> added = new ArrayList<>();
    final LinkedHashMap<String, Fragment> active = new LinkedHashMap<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    private final ArrayList<Action> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable executor = this::executePendingTransactions;
    final HashMap<Fragment, Integer> enterAnims = new HashMap<>();
    final HashMap<Fragment, Integer> exitAnims = new HashMap<>();
    private int hostState;
    private boolean stateSaved;
    private boolean executing;

    public FragmentManager(h.k_2 activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    // ---- queries

    public Fragment B(int id) {
        // Only added fragments are searched here, unlike androidx, which also searches the active
        // ones after the added ones, as findFragmentByTag below does.
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            if (fragment.containerId == id) {
                return fragment;
            }
        }
        return null;
    }

    public Fragment C(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment fragment = added.get(i);
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        for (Fragment fragment : active.values()) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    public int D() {
        return backStack.size();
    }

    /**
     * Only the saved flag counts here, unlike androidx, which also reports the state as saved once
     * the manager is stopped.
     */
    public boolean N() {
        return stateSaved;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    // ---- queueing

    public void Q() {
        w(new PopBackStackState(this, null, -1, 0), false);
    }

    public void w(Action action, boolean allowStateLoss) {
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        pending.add(action);
        if (pending.size() == 1) {
            handler.post(executor);
        }
    }

    public boolean executePendingTransactions() {
        // A nested call returns false here, whereas androidx throws IllegalStateException because
        // the manager is already executing transactions.
        if (executing) {
            return false;
        }
        handler.removeCallbacks(executor);
        boolean didSomething = false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                ArrayList<Action> actions = new ArrayList<>(pending);
                pending.clear();
                for (Action action : actions) {
                    int entries = backStack.size();
                    BackStackRecord top = entries > 0 ? backStack.get(entries - 1) : null;
                    action.run(this);
                    syncStates();
                    didSomething = true;
                    int now = backStack.size();
                    if (now != entries || (now > 0 && backStack.get(now - 1) != top)) {
                        notifyBackStackChanged();
                    }
                }
            }
        } finally {
            executing = false;
        }
        return didSomething;
    }

    private void notifyBackStackChanged() {
        if (l != null) {
            for (Object listener : new ArrayList<Object>(l)) {
                ((OnBackStackChangedListener) listener).onBackStackChanged();
            }
        }
    }

    /** Pops the back stack down to the entry named name (all of it for flags & 1), or one entry. */
    void popBackStackState(String name, int id, int flags) {
        int index = backStack.size() - 1;
        // id is compared with an entry's position in the stack, unlike androidx, where it is the
        // id that a commit returned; here commit returns nothing.
        if (name != null || id >= 0) {
            while (index >= 0 && !(name != null ? name.equals(backStack.get(index).name) : id == index)) {
                index--;
            }
            if (index < 0) {
                return;
            }
            if ((flags & 1) != 0) {
                while (index > 0 && (name != null ? name.equals(backStack.get(index - 1).name) : id == index - 1)) {
                    index--;
                }
            } else {
                index++;
            }
        }
        if (index < 0) {
            return;
        }
        for (int i = backStack.size() - 1; i >= index; i--) {
            backStack.remove(i).executePopOps();
        }
    }

    // ---- fragment list changes, used by BackStackRecord

    void addFragment(Fragment fragment) {
        if (added.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        if (fragment.who == null) {
            fragment.who = UUID.randomUUID().toString();
        }
        active.put(fragment.who, fragment);
        added.add(fragment);
    }

    void removeFragment(Fragment fragment) {
        added.remove(fragment);
    }

    /** Starts the entering fragment's enter and the leaving fragments' exit transitions on the
     * container, before its views change. */
    void beginTransitions(int containerId, Fragment entering, ArrayList<Fragment> leaving) {
        ViewGroup container = hostState >= Fragment.STARTED && containerId != 0 ? findContainer(containerId) : null;
        if (container == null) {
            return;
        }
        TransitionSet set = new TransitionSet();
        for (Fragment f : leaving) {
            if (f.animationInfo != null && f.animationInfo.i != null && f.M != null) {
                set.addTransition(f.animationInfo.i.create());
            }
        }
        Fragment.AnimationInfo info = entering.animationInfo;
        if (info != null && info.g != null) {
            set.addTransition(info.g.create());
            if (Boolean.FALSE.equals(info.allowEnterTransitionOverlap)) {
                set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
            }
        }
        if (set.getTransitionCount() > 0) {
            TransitionManager.beginDelayedTransition(container, set);
        }
    }

    // ---- states

    public void moveHostState(int state) {
        if (state > hostState) {
            stateSaved = false;
        }
        hostState = state;
        syncStates();
    }

    private void syncStates() {
        ArrayList<Fragment> fragments = new ArrayList<>(active.values());
        for (Fragment fragment : fragments) {
            if (!added.contains(fragment)) {
                moveToState(fragment, isInBackStack(fragment) ? Math.min(Fragment.CREATED, hostState) : Fragment.INITIALIZING);
                if (fragment.state == Fragment.INITIALIZING && !isInBackStack(fragment)) {
                    active.remove(fragment.who);
                }
            }
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            moveToState(fragment, hostState);
        }
    }

    private boolean isInBackStack(Fragment fragment) {
        for (BackStackRecord record : backStack) {
            if (record.fragments.contains(fragment)) {
                return true;
            }
        }
        return false;
    }

    private void moveToState(Fragment f, int target) {
        if (f.state < target) {
            if (f.state == Fragment.INITIALIZING) {
                f.performAttach(this);
                f.performCreate();
                f.state = Fragment.CREATED;
            }
            if (f.state == Fragment.CREATED && target >= Fragment.VIEW_CREATED) {
                ViewGroup container = null;
                if (f.containerId != 0) {
                    container = findContainer(f.containerId);
                    if (container == null) {
                        throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
                    }
                }
                f.performCreateView(container);
                Integer anim = enterAnims.remove(f);
                if (anim != null && anim != 0 && f.M != null && container != null && hostState >= Fragment.STARTED) {
                    f.M.startAnimation(AnimationUtils.loadAnimation(activity, anim));
                }
                f.state = Fragment.VIEW_CREATED;
            }
            if (f.state == Fragment.VIEW_CREATED && target >= Fragment.STARTED) {
                f.performStart();
                f.state = Fragment.STARTED;
            }
            if (f.state == Fragment.STARTED && target >= Fragment.RESUMED) {
                f.performResume();
                f.state = Fragment.RESUMED;
            }
        } else if (f.state > target) {
            if (f.state == Fragment.RESUMED) {
                f.performPause();
                f.state = Fragment.STARTED;
            }
            if (f.state == Fragment.STARTED && target < Fragment.STARTED) {
                f.performStop();
                f.state = Fragment.VIEW_CREATED;
            }
            if (f.state == Fragment.VIEW_CREATED && target < Fragment.VIEW_CREATED) {
                View view = f.M;
                f.performDestroyView();
                Integer anim = exitAnims.remove(f);
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ViewGroup container = (ViewGroup) view.getParent();
                    if (anim != null && anim != 0 && hostState >= Fragment.STARTED) {
                        Animation animation = AnimationUtils.loadAnimation(activity, anim);
                        container.startViewTransition(view);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation a) {
                            }

                            @Override
                            public void onAnimationEnd(Animation a) {
                                container.post(() -> container.endViewTransition(view));
                            }

                            @Override
                            public void onAnimationRepeat(Animation a) {
                            }
                        });
                        view.startAnimation(animation);
                    }
                    container.removeView(view);
                }
                f.state = Fragment.CREATED;
            }
            if (f.state == Fragment.CREATED && target < Fragment.CREATED) {
                f.performDestroy();
                f.performDetach();
                f.state = Fragment.INITIALIZING;
            }
        }
    }

    private ViewGroup findContainer(int id) {
        View root = parent != null ? parent.M : activity.getWindow().getDecorView();
        View view = root != null ? root.findViewById(id) : null;
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    // ---- saving and restoring with the activity

    public Bundle saveAllState() {
        executePendingTransactions();
        stateSaved = true;
        Bundle state = new Bundle();
        ArrayList<Bundle> fragments = new ArrayList<>();
        for (Fragment f : active.values()) {
            Bundle b = new Bundle();
            b.putString("class", f.getClass().getName());
            b.putString("who", f.who);
            b.putString("tag", f.tag);
            b.putInt("container", f.containerId);
            b.putBoolean("hidden", f.t);
            b.putBundle("args", f.n);
            if (f.M != null) {
                f.saveViewState();
            }
            b.putBundle("state", f.state >= Fragment.CREATED ? f.performSaveInstanceState() : f.savedState);
            b.putSparseParcelableArray("views", f.savedViewState);
            fragments.add(b);
        }
        state.putParcelableArrayList("active", fragments);
        ArrayList<String> addedWhos = new ArrayList<>();
        for (Fragment f : added) {
            addedWhos.add(f.who);
        }
        state.putStringArrayList("added", addedWhos);
        ArrayList<Bundle> records = new ArrayList<>();
        for (BackStackRecord record : backStack) {
            records.add(record.save());
        }
        state.putParcelableArrayList("backStack", records);
        return state;
    }

    public void restoreAllState(Bundle state) {
        if (state == null) {
            return;
        }
        ArrayList<Bundle> fragments = state.getParcelableArrayList("active");
        for (Bundle b : fragments) {
            Fragment f;
            try {
                // Failure here is an IllegalStateException, whereas androidx throws
                // Fragment.InstantiationException for a fragment class it cannot build.
                f = (Fragment) activity.getClassLoader().loadClass(b.getString("class")).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + b.getString("class"), e);
            }
            f.who = b.getString("who");
            f.tag = b.getString("tag");
            f.containerId = b.getInt("container");
            f.t = b.getBoolean("hidden");
            f.n = f.arguments = f.mArguments = b.getBundle("args");
            f.savedState = b.getBundle("state");
            SparseArray<Parcelable> views = b.getSparseParcelableArray("views");
            f.savedViewState = views;
            active.put(f.who, f);
        }
        for (String who : state.getStringArrayList("added")) {
            added.add(active.get(who));
        }
        for (Bundle b : state.<Bundle>getParcelableArrayList("backStack")) {
            backStack.add(BackStackRecord.restore(this, b));
        }
    }
}
