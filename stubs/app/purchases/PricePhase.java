// Stand-in for Play Billing's ProductDetails.PricingPhase: its price text.
package app.purchases;

public final class PricePhase {
    public String formattedPrice;
}
