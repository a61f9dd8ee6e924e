// Stand-in for androidx.arch.core SafeIterableMap.Entry (obfuscated q.c_2): key i, value j,
// next k, previous l.
package q;

public class c_2 {
    public final Object i;
    public final Object j;
    public c_2 k;
    public c_2 l;

    public c_2(Object key, Object value) {
        i = key;
        j = value;
    }
}
