// Stand-in for androidx.fragment.app.Fragment (obfuscated b1.Fragment): a screen part whose
// lifecycle its FragmentManager runs. Both spellings of each callback are called: O = onCreate,
// P = onCreateView, Q = onDestroy, R = onDestroyView, U = onPause, V = onResume,
// W = onSaveInstanceState; n = arguments, K = mCalled, M = view, t = hidden.
package b1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.o_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.y0_2;

import java.util.HashMap;

/**
 * Keeps the fragment's state fields and the perform steps its manager calls in lifecycle order.
 * Most steps reset the three called flags, run a callback, check that one flag was set, and move
 * the fragment's, the view owner's and the child manager's states along.
 */
public class Fragment implements t_2 {
    /** Fragment.AnimationInfo: g = enter transition, i = exit transition. */
    public static final class AnimationInfo {
        public a2.x_2 g;
        public a2.x_2 i;
        public Boolean allowEnterTransitionOverlap;
        public Boolean allowReturnTransitionOverlap;
    }

    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    public Bundle n;
    public Bundle arguments;
    public boolean K;
    public boolean called;
    public boolean mCalled;
    public Bundle mArguments;
    public View M;
    public boolean t;
    public v_2 mLifecycleRegistry = new v_2(this);
    public final HashMap<String, y0_2> viewModelStore = new HashMap<>();

    int state = INITIALIZING;
    String who;
    String tag;
    int containerId;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    h.k_2 host;
    Bundle savedState;
    SparseArray<Parcelable> savedViewState;
    ViewOwner viewOwner;
    AnimationInfo animationInfo;

    /** The lifecycle owner of the fragment's view: created with it and destroyed with it. */
    static final class ViewOwner implements t_2 {
        final v_2 lifecycle = new v_2(this);

        @Override
        public v_2 getLifecycle() {
            return lifecycle;
        }
    }

    @Override
    public v_2 getLifecycle() {
        return mLifecycleRegistry;
    }

    // ---- arguments

    public void i0(Bundle args) {
        setArguments(args);
    }

    public void setArguments(Bundle args) {
        if (fragmentManager != null && fragmentManager.N()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        n = args;
        arguments = args;
        mArguments = args;
    }

    public final Bundle getArguments() {
        return n;
    }

    public final Bundle requireArguments() {
        if (n == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        return n;
    }

    // ---- host access

    public final h.k_2 x() {
        return host;
    }

    public final h.k_2 getActivity() {
        return host;
    }

    public final Context z() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    public final h.k_2 c0() {
        return requireActivity();
    }

    public final h.k_2 requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public final Context e0() {
        return requireContext();
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources C() {
        return requireContext().getResources();
    }

    public final Resources getResources() {
        return C();
    }

    public final String D(int resId) {
        return C().getString(resId);
    }

    public final String getString(int resId) {
        return D(resId);
    }

    public final boolean I() {
        return host != null && fragmentManager != null && fragmentManager.added.contains(this);
    }

    public final boolean isAdded() {
        return I();
    }

    public final FragmentManager B() {
        return getParentFragmentManager();
    }

    public final Fragment getParentFragment() {
        return fragmentManager != null ? fragmentManager.parent : null;
    }

    public final FragmentManager getParentFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return fragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        return childFragmentManager;
    }

    public final t_2 F() {
        return getViewLifecycleOwner();
    }

    public final t_2 getViewLifecycleOwner() {
        if (viewOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewOwner;
    }

    public final AnimationInfo w() {
        return ensureAnimationInfo();
    }

    public final AnimationInfo ensureAnimationInfo() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }

    // ---- callbacks (each obfuscated one hands on to its readable one)

    public void onAttach(Context context) {
        K = true;
    }

    public void O(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void onCreate(Bundle savedInstanceState) {
        K = true;
    }

    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        K = true;
    }

    public void onStart() {
        K = true;
    }

    public void V() {
        onResume();
    }

    public void onResume() {
        K = true;
    }

    public void W(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void U() {
        onPause();
    }

    public void onPause() {
        K = true;
    }

    public void onStop() {
        K = true;
    }

    public void R() {
        onDestroyView();
    }

    public void onDestroyView() {
        K = true;
    }

    public void Q() {
        onDestroy();
    }

    public void onDestroy() {
        K = true;
    }

    public void onDetach() {
        K = true;
    }

    /** The fragment's own transaction animation; null keeps the transaction's. */
    public android.view.animation.Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The stub's FragmentManager never calls this or onCreateAnimator and loads the
        // transaction's animation resource directly, unlike androidx, which asks the fragment
        // first.
        return null;
    }

    /** The fragment's own transaction animator; null keeps the transaction's. */
    public android.animation.Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void onOptionsMenuClosed(Menu menu) {
    }

    // ---- lifecycle steps run by the FragmentManager

    void performAttach(FragmentManager manager) {
        if (mLifecycleRegistry.c == o_2.DESTROYED) {
            mLifecycleRegistry = new v_2(this);
        }
        fragmentManager = manager;
        host = manager.activity;
        childFragmentManager = new FragmentManager(host, this);
        K = false;
        called = false;
        onAttach(host);
        checkCalled("onAttach");
    }

    void performCreate() {
        Bundle saved = savedState;
        if (saved != null) {
            childFragmentManager.restoreAllState(saved.getBundle(FragmentManager.STATE_KEY));
        }
        childFragmentManager.moveHostState(CREATED);
        K = false;
        called = false;
        O(saved);
        checkCalled("onCreate");
        mLifecycleRegistry.setState(o_2.CREATED);
    }

    void performCreateView(ViewGroup container) {
        viewOwner = new ViewOwner();
        LayoutInflater inflater = LayoutInflater.from(host);
        Bundle saved = savedState;
        View view = P(inflater, container, saved);
        if (view == null) {
            viewOwner = null;
            childFragmentManager.moveHostState(VIEW_CREATED);
            savedState = null;
            return;
        }
        M = view;
        viewOwner.lifecycle.setState(o_2.CREATED);
        if (container != null) {
            if (view.getParent() == null) {
                container.addView(view);
            }
            view.setVisibility(t ? View.GONE : View.VISIBLE);
        }
        if (savedViewState != null) {
            view.restoreHierarchyState(savedViewState);
            savedViewState = null;
        }
        childFragmentManager.moveHostState(VIEW_CREATED);
        K = false;
        called = false;
        // Unlike androidx, no onViewCreated callback follows onCreateView here;
        // onViewStateRestored is the next callback a subclass gets.
        onViewStateRestored(saved);
        checkCalled("onViewStateRestored");
        savedState = null;
    }

    void performStart() {
        K = false;
        called = false;
        onStart();
        checkCalled("onStart");
        mLifecycleRegistry.setState(o_2.STARTED);
        if (viewOwner != null) {
            viewOwner.lifecycle.setState(o_2.STARTED);
        }
        childFragmentManager.moveHostState(STARTED);
    }

    void performResume() {
        K = false;
        called = false;
        V();
        checkCalled("onResume");
        mLifecycleRegistry.setState(o_2.RESUMED);
        if (viewOwner != null) {
            viewOwner.lifecycle.setState(o_2.RESUMED);
        }
        childFragmentManager.moveHostState(RESUMED);
    }

    void performPause() {
        childFragmentManager.moveHostState(STARTED);
        if (viewOwner != null) {
            viewOwner.lifecycle.setState(o_2.STARTED);
        }
        mLifecycleRegistry.setState(o_2.STARTED);
        K = false;
        called = false;
        U();
        checkCalled("onPause");
    }

    void performStop() {
        childFragmentManager.moveHostState(VIEW_CREATED);
        if (viewOwner != null) {
            viewOwner.lifecycle.setState(o_2.CREATED);
        }
        mLifecycleRegistry.setState(o_2.CREATED);
        K = false;
        called = false;
        onStop();
        checkCalled("onStop");
    }

    void performDestroyView() {
        childFragmentManager.moveHostState(CREATED);
        if (M != null) {
            saveViewState();
        }
        if (viewOwner != null) {
            viewOwner.lifecycle.setState(o_2.DESTROYED);
        }
        K = false;
        called = false;
        R();
        checkCalled("onDestroyView");
        viewOwner = null;
        M = null;
    }

    void performDestroy() {
        childFragmentManager.moveHostState(INITIALIZING);
        mLifecycleRegistry.setState(o_2.DESTROYED);
        K = false;
        called = false;
        Q();
        checkCalled("onDestroy");
        // The store is cleared on every destroy here, whereas androidx keeps a fragment's view
        // models across a configuration change.
        viewModelStore.clear();
    }

    void performDetach() {
        K = false;
        called = false;
        onDetach();
        checkCalled("onDetach");
        host = null;
        fragmentManager = null;
        childFragmentManager = null;
    }

    void saveViewState() {
        SparseArray<Parcelable> views = new SparseArray<>();
        M.saveHierarchyState(views);
        savedViewState = views;
    }

    Bundle performSaveInstanceState() {
        Bundle outState = new Bundle();
        W(outState);
        outState.putBundle(FragmentManager.STATE_KEY, childFragmentManager.saveAllState());
        return outState;
    }

    /**
     * Any of the three flags passes the check, and a failure is an IllegalStateException, unlike
     * androidx, which throws SuperNotCalledException when the super call is missing.
     */
    private void checkCalled(String method) {
        boolean wasCalled = K || called || mCalled;
        mCalled = false;
        if (!wasCalled) {
            throw new IllegalStateException("Fragment " + this + " did not call through to super." + method + "()");
        }
    }
}
