// Stand-in for androidx.lifecycle DefaultLifecycleObserver (obfuscated e_2): b = onCreate,
// a = onResume, d = onPause; onStart, onStop and onDestroy keep their names.
package androidx.lifecycle;

public interface e_2 {
    default void b(t_2 owner) {}

    default void onStart(t_2 owner) {}

    default void a(t_2 owner) {}

    default void d(t_2 owner) {}

    default void onStop(t_2 owner) {}

    default void onDestroy(t_2 owner) {}
}
