/*
 * Holds a map of extras. Equality, hash code and text form depend only on the map's contents, so
 * any two CreationExtras instances, of whatever subclass, with equal entries are equal.
 */
package viewmodel.extras;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class CreationExtras {
    public final LinkedHashMap extras = new LinkedHashMap();

    @Override
    public final boolean equals(Object other) {
        return other instanceof CreationExtras &&
                Intrinsics.areEqual(extras, ((CreationExtras) other).extras);
    }

    @Override
    public final int hashCode() {
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ")";
    }
}
