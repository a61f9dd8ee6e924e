// Stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: its price text and offer
// token b (none here).
package app.purchases;

public final class OneTimeOffer {
    public final String formattedPrice;
    public String b;

    public OneTimeOffer(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }
}
