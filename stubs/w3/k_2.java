// Stand-in for Play Billing's product details result: the list i of ProductInfo.
package w3;

import java.util.List;

public final class k_2 {
    public final List i;

    public k_2(List details) {
        i = details;
    }
}
