// Stand-in for androidx.collection ArraySet (obfuscated u.f_2): a set.
package u;

/**
 * This keeps insertion order, unlike ArraySet, which iterates in hash-code order.
 */
public class f_2 extends java.util.LinkedHashSet<Object> {
}
