package ads;

import consentflow.ConsentFlow;

import consentlisteners.FormErrorListener;

import formerror.FormFailure;

/**
 * Told when the consent form opened by ConsentUpdateSuccessListener is closed (or was not
 * needed): the form is no longer pending and the result goes on to the consent flow.
 */
public final class ResultFragment implements FormErrorListener {
    public final ConsentFlow flow;
    public final ConsentOwner owner;
    public final boolean fromUser;

    public ResultFragment(ConsentFlow flow, ConsentOwner owner, boolean fromUser) {
        this.flow = flow;
        this.owner = owner;
        this.fromUser = fromUser;
    }

    @Override
    public void onConsentFormError(FormFailure formFailure) {
        // Cleared on every call, error or not, before the result goes on to the flow.
        owner.formPending = false;
        ConsentFlow.onResult(formFailure, fromUser);
    }
}
