/*
 * Pager-style callback whose behavior depends on kind. Kind 0 makes a and c call b(false) on an
 * lt1 target. Kind 1 fans a, b and c out to a list of i callbacks. Kind 2 refreshes a
 * PeriodicTableFragment's options menu on c, and kind 3 forwards b to a weakly held TabsView. A
 * call that a kind does not handle returns without effect.
 */
package listeners;

import android.app.Activity;

import com.dralerex.quiz.views.TabsView;
import com.google.android.gms.internal.ads.lt1;

import g2.i;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import quiz.PeriodicTableFragment;

public final class CallbackDispatcher extends i {
    /**
     * Fixed at construction. It decides both which methods react and how target is cast, so a kind
     * and target that do not match fail with a ClassCastException.
     */
    public final int kind;
    public final Object target;


    private void reserveSlot(final int id) {
    }

    private void releaseSlot(final int id) {
    }

    @Override
    public void a(final int state) {
        switch (this.kind) {
            case 0: {
                ((lt1) this.target).b(false);
                return;
            }
            case 1: {
                try {
                    final ArrayList callbacks = (ArrayList) this.target;
                    // The size is read once before the loop, and a ConcurrentModificationException
                    // raised during dispatch is rethrown as an IllegalStateException.
                    int index = 0;
                    for (int size = callbacks.size(); index < size; ++index) {
                        ((i) callbacks.get(index)).a(state);
                    }
                    return;
                }
                catch (final ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            default:
                return;
        }
    }

    @Override
    public void b(final int position, final float offset, final int offsetPixels) {
        switch (this.kind) {
            case 1: {
                try {
                    final ArrayList callbacks = (ArrayList) this.target;
                    int index = 0;
                    for (int size = callbacks.size(); index < size; ++index) {
                        ((i) callbacks.get(index)).b(position, offset, offsetPixels);
                    }
                    return;
                }
                catch (final ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            case 3: {
                // A collected TabsView is skipped silently; only position and offset reach it, and
                // offsetPixels is dropped.
                final TabsView tabsView = (TabsView) ((WeakReference) this.target).get();
                if (tabsView != null) {
                    tabsView.onPagerScrolled(position, offset);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void c(final int position) {
        switch (this.kind) {
            case 0: {
                ((lt1) this.target).b(false);
                return;
            }
            case 1: {
                try {
                    final ArrayList callbacks = (ArrayList) this.target;
                    int index = 0;
                    for (int size = callbacks.size(); index < size; ++index) {
                        ((i) callbacks.get(index)).c(position);
                    }
                    return;
                }
                catch (final ConcurrentModificationException ex) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", ex);
                }
            }
            case 2: {
                final PeriodicTableFragment page = (PeriodicTableFragment) this.target;
                // hasItem is false when answerAt returns null for the new position.
                final boolean hasItem = page.answerAt(position) != null;
                final Activity activity = page.x();
                // The menu is invalidated only when whether an item exists differs from wikiShown and an
                // activity is still attached.
                if (hasItem != page.wikiShown && activity != null) {
                    activity.invalidateOptionsMenu();
                }
                return;
            }
            default:
                return;
        }
    }

    public CallbackDispatcher() {
        this.kind = 1;
        // Initial capacity 3; the ArrayList grows past it as needed.
        this.target = new ArrayList<i>(3);
    }

    public CallbackDispatcher(final TabsView referent) {
        this.kind = 3;
        // Held weakly, so the dispatcher does not keep the view alive.
        this.target = new WeakReference<TabsView>(referent);
    }

    public CallbackDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
