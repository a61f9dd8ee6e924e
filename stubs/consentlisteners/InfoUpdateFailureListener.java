// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package consentlisteners;

import formerror.FormFailure;

public interface InfoUpdateFailureListener {
    void onConsentInfoFailed(FormFailure failure);
}
