// Stand-in for a consent SDK form-status provider (named status.ModuleStatusBinding by the code);
// it holds its six providers.
package status;

public final class ModuleStatusBinding {
    public final Object[] providers;

    public ModuleStatusBinding(Object a, Object b, Object c, Object d, Object e, Object f) {
        providers = new Object[] {a, b, c, d, e, f};
    }
}
