/*
 * An immutable holder for a name, a symbol, a category and an atomic number, all set once in the
 * constructor.
 */
package table;

public final class ElementInfo {
    public final String name;
    public final String symbol;
    public final String category;
    public final int atomicNumber;

    public ElementInfo(String name, String symbol, String category, int atomicNumber) {
        this.name = name;
        this.symbol = symbol;
        this.category = category;
        this.atomicNumber = atomicNumber;
    }
}
