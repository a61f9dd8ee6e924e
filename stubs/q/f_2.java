// Stand-in for androidx.arch.core SafeIterableMap (obfuscated q.f_2): a linked map of entries
// (q.c_2) from i (first) to j (last) with size l; b(key) finds the entry of a key.
package q;

public class f_2 {
    public c_2 i;
    public c_2 j;
    public int l;

    public c_2 b(Object key) {
        for (c_2 entry = i; entry != null; entry = entry.k) {
            if (entry.i.equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
