/*
 * Ends a pending consent form and shows any form error as a short toast. formPending is cleared in
 * every case; a null formFailure shows nothing.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import h.k_2;

import consentlisteners.FormErrorListener;

import formerror.FormFailure;

public final class ErrorToastListener implements FormErrorListener {
    public final Activity activity;
    public final ConsentOwner owner;

    public ErrorToastListener(ConsentOwner consentOwner, Activity activity) {
        this.owner = consentOwner;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormError(FormFailure formFailure) {
        this.owner.formPending = false;
        if (formFailure != null) {
            String message = formFailure.message;
            Context context = this.activity;
            if (context instanceof k_2) {
                // For a k_2 activity the toast appears only while the activity is at least
                // STARTED; otherwise the message is dropped.
                if (((k_2) context).lifecycleRegistry.c.compareTo(androidx.lifecycle.o_2.STARTED) >= 0) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (context != null) {
                // Any other non-null activity shows the toast through its application context.
                Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
