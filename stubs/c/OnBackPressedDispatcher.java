// Stand-in for androidx.activity OnBackPressedDispatcher: a(owner, callback) = addCallback; a back
// press goes to the last added enabled callback whose owner is started, else to the fallback
// (the activity's own back handling, which finishes it).
package c;

import androidx.lifecycle.e_2;
import androidx.lifecycle.t_2;

import java.util.ArrayList;

public class OnBackPressedDispatcher {
    private final Runnable fallback;
    private final ArrayList<b1.g0_2> callbacks = new ArrayList<>();
    private final ArrayList<t_2> owners = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void a(t_2 owner, b1.g0_2 callback) {
        callbacks.add(callback);
        owners.add(owner);
        owner.getLifecycle().a(new e_2() {
            @Override
            public void onDestroy(t_2 o) {
                int index = callbacks.indexOf(callback);
                if (index >= 0) {
                    callbacks.remove(index);
                    owners.remove(index);
                }
            }
        });
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            b1.g0_2 callback = callbacks.get(i);
            if (callback.isEnabled() && owners.get(i).getLifecycle().c.compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
