package app.modes;

import app.descriptors.ElementDescriptor;

/**
 * Pairs a name, stored with its package prefix, with its title and icon resources, and converts
 * them into a descriptor.
 */
public final class ElementSpec {
    public String name;  // Name including the package prefix
    public int titleRes;
    public int iconRes;

    public ElementSpec() {
    }

    public ElementSpec(String name, int titleRes, int iconRes) {
        // The prefix is added only by this constructor; the no-argument constructor leaves name
        // null.
        this.name = "com.examplestudio.".concat(name);
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /**
     * Returns a new descriptor each call, copying name and both resources as stored.
     */
    public ElementDescriptor toDescriptor() {
        ElementDescriptor d = new ElementDescriptor();
        d.titleRes = titleRes;
        d.iconRes = iconRes;
        d.name = name;
        return d;
    }
}
