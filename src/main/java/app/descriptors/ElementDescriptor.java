package app.descriptors;

/**
 * A promoted app as ElementSpec describes it.
 */
public final class ElementDescriptor {
    public String name;
    /**
     * titleRes and iconRes are resource ids, 0 until set.
     */
    public int titleRes;
    public int iconRes;
}
