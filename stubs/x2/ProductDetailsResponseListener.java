// Stand-in for Play Billing's ProductDetailsResponseListener: told the details of the products
// asked for.
package x2;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse2(f_2 result, w3.k_2 response);
}
