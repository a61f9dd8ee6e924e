// Stand-in for androidx.lifecycle LifecycleOwner (obfuscated t_2): something that has a lifecycle.
package androidx.lifecycle;

public interface t_2 {
    v_2 getLifecycle();
}
