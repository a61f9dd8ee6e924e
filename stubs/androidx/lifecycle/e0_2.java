// Stand-in for androidx.lifecycle MutableLiveData / LiveData (obfuscated e0_2): holds a value (e,
// k = setValue, i = postValue, d = getValue) and hands each change to its observers; one bound to
// an owner (e(owner, observer)) hears only while the owner is started and is dropped when it is
// destroyed; f = observeForever. c counts the active observers.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class e0_2<T> {
    public static final Object k = new Object();
    public volatile Object e;
    public int c;
    private int version;
    private final LinkedHashMap<f0_2, Binding> observers = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public e0_2() {
        e = k;
        version = -1;
    }

    public e0_2(T value) {
        e = value;
    }

    @SuppressWarnings("unchecked")
    public T d() {
        return e != k ? (T) e : null;
    }

    public void k(T value) {
        version++;
        e = value;
        for (Binding binding : new ArrayList<>(observers.values())) {
            binding.dispatch();
        }
    }

    /**
     * Each call posts its own update; LiveData's postValue keeps only the latest pending value.
     */
    public void i(T value) {
        handler.post(() -> k(value));
    }

    public void e(t_2 owner, f0_2 observer) {
        // Adding an observer again is silently ignored, even with another owner; LiveData's
        // observe throws for a different owner.
        if (owner.getLifecycle().c == o_2.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().a(binding);
    }

    public void f(f0_2 observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(null, observer);
        observers.put(observer, binding);
        binding.setActive(true);
    }

    public void removeObserver(f0_2 observer) {
        Binding binding = observers.remove(observer);
        if (binding != null) {
            if (binding.owner != null) {
                binding.owner.getLifecycle().removeObserver(binding);
            }
            binding.setActive(false);
        }
    }

    /** Called when the first observer becomes active. */
    protected void onActive() {
    }

    /** Called when the last active observer goes inactive. */
    protected void onInactive() {
    }

    private final class Binding implements e_2 {
        final t_2 owner;
        final f0_2 observer;
        boolean active;
        int seen = -1;

        Binding(t_2 owner, f0_2 observer) {
            this.owner = owner;
            this.observer = observer;
        }

        void setActive(boolean value) {
            if (active == value) {
                return;
            }
            active = value;
            c += value ? 1 : -1;
            if (value && c == 1) {
                onActive();
            } else if (!value && c == 0) {
                onInactive();
            }
            if (value) {
                dispatch();
            }
        }

        void dispatch() {
            if (active && seen < version && e != k) {
                seen = version;
                observer.u(e);
            }
        }

        @Override
        public void onStart(t_2 o) {
            setActive(true);
        }

        @Override
        public void onStop(t_2 o) {
            setActive(false);
        }

        @Override
        public void onDestroy(t_2 o) {
            removeObserver(observer);
        }
    }
}
