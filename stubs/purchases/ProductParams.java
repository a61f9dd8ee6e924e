// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (also named x2.e_2): the
// product details and offer token taken from its builder (r6.g_2: j details, k token).
package purchases;

import app.purchases.ProductInfo;

public final class ProductParams {
    public final ProductInfo details;
    public final String offerToken;

    public ProductParams(r6.g_2 builder) {
        details = (ProductInfo) builder.j;
        offerToken = (String) builder.k;
    }
}
