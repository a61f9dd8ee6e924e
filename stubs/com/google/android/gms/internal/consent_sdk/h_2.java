// Stand-in for Play Billing's purchases query task (obfuscated h_2, in this package): asks the
// client for the purchases of one type and hands them to the dispatcher.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Callable;

import x2.BillingClientImpl;
import x2.PurchasesResponseListener;

public final class h_2 implements Callable {
    public final BillingClientImpl client;
    public final PurchasesResponseListener dispatcher;
    public final String type;

    public h_2(BillingClientImpl client, PurchasesResponseListener dispatcher, String type) {
        this.client = client;
        this.dispatcher = dispatcher;
        this.type = type;
    }

    @Override
    public Object call() {
        dispatcher.dispatch(client.z(), client.queryPurchases(type));
        return null;
    }
}
