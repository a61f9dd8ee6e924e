package app.modes;

import app.descriptors.ElementDescriptor;

/**
 * Pairs a name, stored with its package prefix, with two integer bounds, and converts
 * them into a descriptor.
 */
public final class ElementSpec {
    public String name;  // Name including the package prefix
    public int minSize;
    public int maxSize;

    public ElementSpec() {
    }

    public ElementSpec(String name, int minSize, int maxSize) {
        // The prefix is added only by this constructor; the no-argument constructor leaves name
        // null.
        this.name = "com.examplestudio.".concat(name);
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    /**
     * Returns a new descriptor each call, copying name and both bounds as stored.
     */
    public ElementDescriptor toDescriptor() {
        ElementDescriptor d = new ElementDescriptor();
        d.minSize = minSize;
        d.maxSize = maxSize;
        d.name = name;
        return d;
    }
}
