/*
 * Pairs header values with row groups. Both arrays are stored as given, and tap handling expects
 * groups to have at least nine entries.
 */
package table;

public final class ElementTable {
    public final TextValue[] headers;
    public final ElementGroup[] groups;

    public ElementTable(TextValue[] headers, ElementGroup[] groups) {
        this.headers = headers;
        this.groups = groups;
    }
}
