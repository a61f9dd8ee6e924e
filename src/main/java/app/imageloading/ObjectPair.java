/*
 * Pairs two objects by passing both to the DataHolder constructor.
 */
package app.imageloading;

import common.DataHolder;

public final class ObjectPair extends DataHolder {
    public ObjectPair( Object first, Object second ) {
        super( first, second );
    }
}
