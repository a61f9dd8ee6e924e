/*
 * Handles a failed consent-info update. It logs the message and reports the failure through
 * ConsentFlow.onResult. When the owner's consentInformation.a() is true, it then reports a second
 * result with no error.
 */
package ads;

import consentflow.ConsentFlow;

import consentlisteners.InfoUpdateFailureListener;

import formerror.FormFailure;

import logging.Logger;

public final class ConsentUpdateFailureListener implements InfoUpdateFailureListener {
    public final boolean fromUser;
    public final ConsentOwner owner;

    public ConsentUpdateFailureListener(ConsentFlow consentFlow, ConsentOwner consentOwner, boolean fromUser) {
        this.owner = consentOwner;
        this.fromUser = fromUser;
    }

    @Override
    public final void onConsentInfoFailed(FormFailure formFailure) {
        Logger.error("onConsentInfoUpdateFailure: " + formFailure.message);
        boolean fromUser = this.fromUser;
        ConsentFlow.onResult(formFailure, fromUser);
        if (this.owner.consentInformation.a()) {
            ConsentFlow.onResult(null, fromUser);
        }
    }
}
