// Stand-in for androidx FragmentActivity / ComponentActivity (obfuscated h.k_2): an activity with
// a lifecycle (l, also lifecycleRegistry), a fragment manager (m()) that it saves, restores and
// moves along with itself, a back dispatcher (g()) and menu providers (d / addMenuProvider) that
// take part in the options menu while their owner lives.
package h;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.lifecycle.e_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

import java.util.ArrayList;

public class k_2 extends Activity implements t_2 {
    public final v_2 l = new v_2(this);
    public final v_2 lifecycleRegistry = l;
    private final b1.FragmentManager fragments = new b1.FragmentManager(this, null);
    private final c.OnBackPressedDispatcher backDispatcher = new c.OnBackPressedDispatcher(super::onBackPressed);
    private final ArrayList<o0.m_2> menuProviders = new ArrayList<>();

    @Override
    public v_2 getLifecycle() {
        return l;
    }

    public final b1.FragmentManager m() {
        return fragments;
    }

    public final c.OnBackPressedDispatcher g() {
        return backDispatcher;
    }

    public final void d(o0.m_2 provider, t_2 owner) {
        addMenuProvider(provider, owner);
    }

    public final void addMenuProvider(o0.m_2 provider, t_2 owner) {
        menuProviders.add(provider);
        invalidateOptionsMenu();
        owner.getLifecycle().a(new e_2() {
            @Override
            public void onDestroy(t_2 o) {
                menuProviders.remove(provider);
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.restoreAllState(savedInstanceState != null ? savedInstanceState.getBundle(b1.FragmentManager.STATE_KEY) : null);
        l.setState(o_2.CREATED);
        fragments.moveHostState(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.executePendingTransactions();
        fragments.moveHostState(3);
        l.setState(o_2.STARTED);
        k0_2.q.activityStarted(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.executePendingTransactions();
        fragments.moveHostState(4);
        l.setState(o_2.RESUMED);
        k0_2.q.activityResumed(true);
    }

    @Override
    protected void onPause() {
        k0_2.q.activityResumed(false);
        fragments.moveHostState(3);
        l.setState(o_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        k0_2.q.activityStarted(false);
        fragments.moveHostState(2);
        l.setState(o_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveHostState(0);
        l.setState(o_2.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(b1.FragmentManager.STATE_KEY, fragments.saveAllState());
    }

    @Override
    public void onBackPressed() {
        backDispatcher.onBackPressed();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (o0.m_2 provider : new ArrayList<>(menuProviders)) {
                provider.l(menu, getMenuInflater());
            }
        }
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, android.view.View view, Menu menu) {
        boolean show = super.onPreparePanel(featureId, view, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (o0.m_2 provider : new ArrayList<>(menuProviders)) {
                provider.n(menu);
            }
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (o0.m_2 provider : new ArrayList<>(menuProviders)) {
                if (provider.e(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            for (o0.m_2 provider : new ArrayList<>(menuProviders)) {
                provider.f(menu);
            }
        }
        super.onPanelClosed(featureId, menu);
    }
}
