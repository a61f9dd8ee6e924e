package ads;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.t_2;

import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.d7_2;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.ref.WeakReference;

/**
 * Holds the consent SDK's information, the activity that a consent form is shown over, when the
 * information was last updated and whether a form is open. It follows MainActivity's lifecycle
 * ahead of AdsManager, so that it points at the started activity before consent is checked.
 */
public final class ConsentOwner implements androidx.lifecycle.e_2 {
    /**
     * Set from outside, so getInstance returns null until then.
     */
    public static ConsentOwner instance;
    public final a3_2 consentInformation;
    /**
     * Weak, so a finished activity can be collected; get() returns null until an activity has
     * started.
     */
    public WeakReference activityRef = new WeakReference<>(null);
    public boolean consentUpdated;
    public long updatedAtMillis;
    public boolean formPending;

    public ConsentOwner(Application application) {
        consentInformation = (a3_2) ((d7_2) c_2.r(application).h).c();
    }

    public static ConsentOwner getInstance() {
        return instance;
    }

    /** Asks again for consent on the user's request. */
    public void requestConsent(Activity activity) {
        // A null activity keeps the last started one as the form's host.
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }
        AdsManager.updateConsentAndInitAds(true);
    }

    public void showPrivacyOptions(Activity activity) {
        // Set before the form is asked for, so the form counts as pending while the SDK shows it.
        formPending = true;
        UserMessagingPlatform.showPrivacyOptionsForm(activity, new ErrorToastListener(this, activity));
    }

    @Override
    public void onStart(t_2 owner) {
        // Only activities are kept; any other lifecycle owner leaves the reference unchanged.
        if (owner instanceof Activity) {
            activityRef = new WeakReference<>(owner);
        }
    }
}
