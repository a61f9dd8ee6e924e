// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams (replacement mode).
package params;

public final class UpdateParams {
    public final int mode;

    public UpdateParams(int mode) {
        this.mode = mode;
    }
}
