/*
 * Groups integer id constants into six public arrays, each sorted in ascending order. EXTRA_ATTRS
 * repeats two values from LAYOUT_ATTRS and one from TEXT_ATTRS. MAIN_ATTRS and ICON_ATTRS start
 * with the same value.
 */
package attrs;

public abstract class StyleableIds {
    /**
     * The arrays are final but their elements can still be written, so every reader sees any
     * change made through one of these references.
     */
    public static final int[] MAIN_ATTRS = {16843173, 16843551, 16844359, 2130968629, 2130968922};

    public static final int[] LAYOUT_ATTRS = {2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968869};

    public static final int[] TEXT_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968860, 2130968870,
            2130968871, 2130968872, 2130969292};

    public static final int[] EXTRA_ATTRS = {2130968868, 2130968869, 2130968871};

    public static final int[] STATE_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] ICON_ATTRS = {16843173, 16844052};
}
