/*
 * Looks up ResourceTransformers by source and target class from a list of TranscoderEntry objects,
 * with both methods synchronized on the registry. A target the resource class already satisfies
 * needs no entry; otherwise entries are checked in list order and the first whose source accepts
 * the resource and whose output fits the target is used.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Registry mapping resource class pairs to transcoders. Synchronized.
 */
public final class TranscoderRegistry {
    public final ArrayList transcoders;

    public TranscoderRegistry(int i) {
        switch (i) {
            case 1:
                this.transcoders = new ArrayList();
                break;
            default:
                this.transcoders = new ArrayList();
        }
    }

    public synchronized ResourceTransformer getTranscoder(Class resourceClass, Class transcodeClass) {
        // For example, asking for Object from any class returns IDENTITY without consulting the
        // entries.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return BufferTransformer.IDENTITY;
        }
        Iterator i = this.transcoders.iterator();
        while (i.hasNext()) {
            TranscoderEntry entry = (TranscoderEntry) i.next();
            if (entry.resourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.transcodeClass)) {
                return entry.transcoder;
            }
        }
        // Finding no match throws instead of returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
    }

    public synchronized ArrayList getTranscodableTypes(Class resourceClass, Class requestedType) {
        ArrayList transcodableTypes = new ArrayList();
        // A directly assignable request yields only the requested type itself; otherwise each
        // matching entry's output class is listed once, in registration order.
        if (requestedType.isAssignableFrom(resourceClass)) {
            transcodableTypes.add(requestedType);
        } else {
            Iterator i = this.transcoders.iterator();
            while (i.hasNext()) {
                TranscoderEntry entry = (TranscoderEntry) i.next();
                if (entry.resourceClass.isAssignableFrom(resourceClass) && requestedType.isAssignableFrom(entry.transcodeClass) && !transcodableTypes.contains(entry.transcodeClass)) {
                    transcodableTypes.add(entry.transcodeClass);
                }
            }
        }
        return transcodableTypes;
    }
}
