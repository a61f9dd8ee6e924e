// Stand-in for androidx.lifecycle LifecycleRegistry (obfuscated v_2): holds the owner's state in c
// and walks each observer (added with a) through every event up or down to the new state.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

public class v_2 {
    public o_2 c = o_2.INITIALIZED;
    private final t_2 owner;
    private final ArrayList<e_2> observers = new ArrayList<>();
    private final HashMap<e_2, o_2> states = new HashMap<>();

    public v_2(t_2 owner) {
        this.owner = owner;
    }

    public void a(e_2 observer) {
        if (states.containsKey(observer)) {
            return;
        }
        observers.add(observer);
        states.put(observer, c == o_2.DESTROYED ? o_2.DESTROYED : o_2.INITIALIZED);
        sync(observer);
    }

    public void removeObserver(e_2 observer) {
        observers.remove(observer);
        states.remove(observer);
    }

    public void setState(o_2 state) {
        if (c == state || (c == o_2.DESTROYED && state != o_2.DESTROYED)) {
            return;
        }
        c = state;
        for (e_2 observer : new ArrayList<>(observers)) {
            sync(observer);
        }
        if (state == o_2.DESTROYED) {
            observers.clear();
            states.clear();
        }
    }

    private void sync(e_2 observer) {
        o_2 state;
        while ((state = states.get(observer)) != null && state != c) {
            boolean up = state.compareTo(c) < 0;
            o_2 next = up ? o_2.values()[state.ordinal() + 1] : o_2.values()[state.ordinal() - 1];
            if (next == o_2.INITIALIZED) {
                next = o_2.DESTROYED;
            }
            states.put(observer, next);
            if (up) {
                if (next == o_2.CREATED) observer.b(owner);
                else if (next == o_2.STARTED) observer.onStart(owner);
                else if (next == o_2.RESUMED) observer.a(owner);
            } else {
                if (next == o_2.STARTED) observer.d(owner);
                else if (next == o_2.CREATED) observer.onStop(owner);
                else if (next == o_2.DESTROYED) observer.onDestroy(owner);
            }
        }
    }
}
