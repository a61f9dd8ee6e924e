// Stand-in for a consent SDK consent-form factory (named binding.MultipleModeBinding by the code;
// not the app's product store app.store.MultipleModeBinding); it holds its seven providers.
package binding;

public final class MultipleModeBinding {
    public final Object[] providers;

    public MultipleModeBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        providers = new Object[] {a, b, c, d, e, f, g};
    }
}
