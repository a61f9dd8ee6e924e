package values;

/**
 * A setting object of the app, made with its size; the app keeps one as its config (AppState.config) and
 * one for the element data sets.
 */
public final class BoundedPool {
    public BoundedPool(int size) {
    }
}
