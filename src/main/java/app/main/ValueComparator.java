package app.main;

import java.util.Comparator;

/**
 * Kind 0 compares strings; any other kind compares byte arrays, first by length and
 * then byte by byte.
 */
public final class ValueComparator implements Comparator {
    public final int kind;

    public ValueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (kind) {
            case 0: return ((String) o1).compareTo((String) o2);
            default: {
                byte[] s1 = (byte[]) o1;
                byte[] s2 = (byte[]) o2;
                // Shorter arrays sort first whatever their content; both lengths are non-negative,
                // so the difference cannot overflow.
                if (s1.length != s2.length) return s1.length - s2.length;
                int i;
                // Bytes compare as signed values, so 0x80 (-128) sorts before 0x7F (127).
                for (i = 0; i < s1.length; i++) if (s1[i] != s2[i]) return s1[i] - s2[i];
                return 0;
            }
        }
    }
}
