/*
 * Returns through get the value fixed at construction, which may be null.
 */
package values;

import x4.b_2;

public final class ValueHolder implements b_2 {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
