// Stand-in for androidx.lifecycle ViewModelProvider (obfuscated a1_2): a(Class) = get, giving the
// owner fragment's one view model of that class, made by the factory the first time.
package androidx.lifecycle;

public class a1_2 {
    /** ViewModelProvider.Factory: makes a view model of the asked class. */
    public interface Factory {
        y0_2 create(Class<? extends y0_2> modelClass);
    }

    private final b1.Fragment owner;
    private final Factory factory;

    public a1_2(b1.Fragment owner, Factory factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public y0_2 a(Class<? extends y0_2> modelClass) {
        String key = modelClass.getName();
        y0_2 model = owner.viewModelStore.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            owner.viewModelStore.put(key, model);
        }
        return model;
    }
}
