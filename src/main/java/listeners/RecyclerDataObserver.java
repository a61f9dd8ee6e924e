/*
 * Adapter data observer. Kind 0 reports every change to an lt1 target as b(true), and any other
 * kind drives a RecyclerView directly. For a range change with a payload it queues one update op
 * and schedules a pass for the first pending op. For a full change it marks the state and requests
 * layout.
 */
package listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.lt1;
import com.google.android.gms.internal.ads.z91;

import java.util.ArrayList;
import java.util.WeakHashMap;

import o0.r0_2;

import q1.a0_2;
import q1.g0_2;

public final class RecyclerDataObserver extends g0_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void b(final int positionStart, final int itemCount, final Object payload) {
        switch (this.kind) {
            // Kind 0 treats a range change like a full change.
            case 0: {
                this.a();
                return;
            }
            default: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.j(null);
                final z91 m = recyclerView.m;
                final ArrayList k = (ArrayList) m.k;
                // A count below 1, such as 0, queues nothing and schedules nothing.
                if (itemCount < 1) {
                    return;
                }
                k.add(m.l(payload, 4, positionStart, itemCount));
                m.i |= 0x4;
                // Only the first queued op schedules work; ops added while one is pending join the
                // same pass.
                if (k.size() == 1) {
                    if (recyclerView.B && recyclerView.A) {
                        final a0_2 updateRunnable = recyclerView.q;
                        final WeakHashMap viewCompatMap = r0_2.a;
                        recyclerView.postOnAnimation(updateRunnable);
                    }
                    else {
                        recyclerView.I = true;
                        recyclerView.requestLayout();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0: {
                ((lt1) this.target).b(true);
                return;
            }
            default: {
                final RecyclerView recyclerView = (RecyclerView) this.target;
                recyclerView.j(null);
                recyclerView.p0.f = true;
                recyclerView.Z(true);
                // Layout is requested only when m.j() returns false.
                if (!recyclerView.m.j()) {
                    recyclerView.requestLayout();
                }
                return;
            }
        }
    }

    public RecyclerDataObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
