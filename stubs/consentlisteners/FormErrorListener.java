// Stand-in for the consent SDK's OnConsentFormDismissedListener: told when a consent form is
// closed, with the error or null.
package consentlisteners;

import formerror.FormFailure;

public interface FormErrorListener {
    void onConsentFormError(FormFailure failure);
}
