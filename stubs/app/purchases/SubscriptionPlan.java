// Stand-in for Play Billing's ProductDetails.SubscriptionOfferDetails (also named x2.i): offer
// token a and its pricing phases. The stand-in store sells no subscriptions.
package app.purchases;

import java.util.ArrayList;

public final class SubscriptionPlan {
    public String a;
    public final Phases pricingPhases = new Phases();

    /** Play Billing's PricingPhases: the list of PricePhase. */
    public static final class Phases {
        public final ArrayList list = new ArrayList();
    }
}
