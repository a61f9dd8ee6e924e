// Stand-in for androidx GridLayoutManager.SpanSizeLookup (obfuscated b1.j_2): how many columns the
// item at a position takes.
package b1;

public abstract class j_2 {
    public abstract int getSpanSize(int position);
}
