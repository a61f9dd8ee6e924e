// Stand-in for Play Billing's QueryProductDetailsParams: the products (x2.k_2) to look up.
package i2;

import java.util.List;

public final class j_2 {
    public final List a;

    public j_2(y0.b_2 builder) {
        a = builder.a;
    }
}
