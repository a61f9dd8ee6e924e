package app.data;

/**
 * Holds an array built once, such as the promoted apps of the promo dialog.
 */
public final class ElementCache {
    public final int size;
    public final Object elements;

    /**
     * size comes from the caller and is not checked against elements.
     */
    public ElementCache(int size, Object elements) {
        this.size = size;
        this.elements = elements;
    }
}
