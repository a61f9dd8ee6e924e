/*
 * Forwards binding outcomes to the resultCallback of the ServiceBinder passed in: a connect
 * reports BindResult.SUCCESS and returns true, and any other result is delivered unchanged.
 */
package app.connection;

import android.os.Bundle;

import app.status.BindResult;

public final class BindingCallbacks extends BaseBindingCallback {
    public final ServiceBinder service;

    public BindingCallbacks(ServiceBinder serviceBinder, int i, Bundle bundle) {
        super(serviceBinder, i, bundle);
        this.service = serviceBinder;
    }

    @Override
    public final boolean onConnect() {
        this.service.resultCallback.deliverResult(BindResult.SUCCESS);
        return true;
    }

    @Override
    public final void onResult(BindResult result) {
        this.service.resultCallback.deliverResult(result);
        System.currentTimeMillis();
    }
}
