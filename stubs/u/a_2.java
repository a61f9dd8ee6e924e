// Stand-in for androidx.collection ArraySet's iterator (obfuscated u.a_2).
package u;

import java.util.Iterator;

/**
 * Walks a copy, so remove() throws, unlike ArraySet's iterator.
 */
public class a_2 implements Iterator<Object> {
    private final Iterator<Object> it;

    public a_2(f_2 set) {
        it = new java.util.ArrayList<>(set).iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
