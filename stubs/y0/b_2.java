// Stand-in for Play Billing's QueryProductDetailsParams.Builder: the product list a.
package y0;

import java.util.List;

public final class b_2 {
    public List a;
}
