// Stand-in for a small two-field holder (obfuscated r6.g_2): Play Billing's ProductDetailsParams
// builder (j = product details, k = offer token); the flashcards screen keeps its views in the same
// holder (j = root, k = list).
package r6;

public final class g_2 {
    public Object j;
    public Object k;

    public g_2(int kind, boolean flag) {
    }

    public g_2(Object j, int kind, Object k) {
        this.j = j;
        this.k = k;
    }
}
