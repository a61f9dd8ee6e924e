// Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener.
package consentlisteners;

public interface InfoUpdateSuccessListener {
    void onConsentInfoUpdated();
}
