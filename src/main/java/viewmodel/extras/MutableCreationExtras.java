/*
 * Extras that start from a copy of another instance's entries, or of EmptyExtras.INSTANCE when no
 * source is given.
 */
package viewmodel.extras;

import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(EmptyExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        extras.putAll(initialExtras.extras);
    }
}
