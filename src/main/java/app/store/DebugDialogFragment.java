/*
 * Shows the debug dialog and the diagnostic text inside it. l0 inflates the binding, gives each
 * control a DebugClickListener with its own action code, watches the rewarded ad's load state, and
 * wraps the view in an AlertDialog; V refreshes the text through updateInfo, and R releases the
 * binding. binding is the shared state: the listeners, the observer and updateInfo all null-check
 * it because they can run after R. getAdsController supplies the hosting activity's AdsManager to
 * this class and to DebugClickListener.
 */
package app.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import ads.AdActivity;
import ads.AdsManager;
import ads.CachedRewardedAd;
import ads.ConsentOwner;
import ads.RewardedAdLoader;

import androidx.lifecycle.e0_2;

import app.main.MainActivity;
import app.main.SoundSettings;
import app.main.ValueComparator;

import com.dralerex.elements.R;
import com.google.android.gms.internal.consent_sdk.a3_2;

import databinding.DebugBinding;

import screen.Layout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class DebugDialogFragment extends b1.q_2 {

    public DebugBinding binding;

    public DebugDialogFragment() {
    }

    @Override
    public final Dialog l0() {
        LayoutInflater inflater = c0().getLayoutInflater();
        binding = DebugBinding.inflate(inflater);

        // These action codes must match the switch in DebugClickListener.onClick; 0 to 17 map
        // one-to-one onto these controls.
        binding.buttonGc.setOnClickListener(new DebugClickListener(this, 0));
        binding.buttonClear.setOnClickListener(new DebugClickListener(this, 1));
        binding.buttonResetSettings.setOnClickListener(new DebugClickListener(this, 2));
        binding.buttonRunTests.setOnClickListener(new DebugClickListener(this, 3));
        binding.buttonRemoveAds.setOnClickListener(new DebugClickListener(this, 4));
        binding.buttonLoadBanner.setOnClickListener(new DebugClickListener(this, 5));
        binding.buttonLoadInterstitial.setOnClickListener(new DebugClickListener(this, 6));
        binding.buttonShowInterstitial.setOnClickListener(new DebugClickListener(this, 7));
        binding.buttonForceInterstitial.setOnClickListener(new DebugClickListener(this, 8));
        binding.buttonLoadRewarded.setOnClickListener(new DebugClickListener(this, 9));
        binding.buttonShowRewarded.setOnClickListener(new DebugClickListener(this, 10));
        binding.buttonForceOpen.setOnClickListener(new DebugClickListener(this, 11));
        binding.buttonConsumeRemoveAds.setOnClickListener(new DebugClickListener(this, 12));
        binding.buttonConsentReset.setOnClickListener(new DebugClickListener(this, 13));
        binding.buttonConsentShowDialog.setOnClickListener(new DebugClickListener(this, 14));
        binding.checkboxMenuAnimations.setOnClickListener(new DebugClickListener(this, 15));
        binding.buttonCrash.setOnClickListener(new DebugClickListener(this, 16));
        binding.buttonAdInspector.setOnClickListener(new DebugClickListener(this, 17));

        // The checkbox starts from SoundSettings.menuAnimations, and action 15 writes it back.
        binding.checkboxMenuAnimations.setChecked(SoundSettings.menuAnimations);

        // An IllegalStateException from getAdsController is swallowed, so the dialog still opens
        // when the activity has no ad manager, only without the video ad state line being updated.
        try {
            RewardedAdLoader rewardedLoader = getAdsController().rewardedLoader;
            // refreshAd(true) runs before currentAd is read; a null currentAd or load state means
            // no observer is registered.
            rewardedLoader.refreshAd(true);
            CachedRewardedAd cachedAd = rewardedLoader.currentAd;
            e0_2 loadState = cachedAd != null ? cachedAd.loadState : null;
            if (loadState != null) {
                // Passes this fragment and a ResultObserver of action 0, which writes each
                // AdLoadState into textVideoAdState.
                loadState.e(this, new ResultObserver(0, this));
            }
        } catch (IllegalStateException e) {

        }

        // getIdentifier returns 0 when no drawable has that name, and then the image view keeps
        // whatever its layout gave it.
        final int id = C().getIdentifier(
                "debug_label", "drawable", c0().getPackageName());
        final int refLabelId = C().getIdentifier(
                "debug_ref_label", "drawable", c0().getPackageName());

        final ImageView imageLabel = binding.imageLabel;
        final ImageView imageRefLabel = binding.imageRefLabel;

        if(id != 0)
            imageLabel.setImageResource(id);

        if(refLabelId != 0)
            imageRefLabel.setImageResource(refLabelId);

        AlertDialog.Builder builder = new AlertDialog.Builder(e0());
        builder.setTitle("Debug")
                .setNegativeButton(R.string.button_cancel,
                        new DebugDialogClickListener(0, this))
                .setView(binding.root);

        return builder.create();
    }

    @Override
    public final void V() {
        // Refreshes the info text each time V runs, after the superclass work.
        super.V();
        updateInfo();
    }

    @Override
    public final void R() {
        // Cleared before the superclass call; every later use of binding must check for null.
        binding = null;
        super.R();
    }

    /**
     * Returns the MainActivity's adManager when the activity is an AdActivity and the manager is
     * set; otherwise throws an IllegalStateException with no message, which l0 catches and
     * DebugClickListener does not.
     */
    public final AdsManager getAdsController() {
        h.k_2 activity = x();
        if(activity instanceof AdActivity) {
            AdsManager controller = ((MainActivity) activity).adManager;
            if (controller != null)
                return controller;
        }

        throw new IllegalStateException();
    }

    public final void updateInfo() {
        // Does nothing once R has cleared the binding.
        if(binding != null) {
            h.k_2 context = c0();
            Point screenSize = Layout.screenSize;
            Rect bounds;
            // API 30 and up read the current window's bounds; older versions use the display
            // metrics, so a 1080 by 2340 display shows 1080 x 2340. Locale.US keeps the digits
            // ASCII.
            if(Build.VERSION.SDK_INT >= 30) {
                bounds = context.getWindowManager().getCurrentWindowMetrics().getBounds();
            } else {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                bounds = new Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }

            final TextView textScreen = binding.textScreen;
            final String textFormat = "%d x %d";
            textScreen.setText(String.format(Locale.US, textFormat,
                    bounds.width(), bounds.height()));

            TextView textObjects = binding.textObjects;

            // Counts the tracked objects per class
            HashMap<String, Integer> objectNames = new HashMap<>();
            // For example, three keys of one class and one of another give two lines, such as Foo:
            // 3 and Bar: 1, in the order that ValueComparator(0) gives.
            for(Object o : SoundSettings.cache.keySet()) {
                if(o != null) {
                    String simpleName = o.getClass().getSimpleName();
                    // Very short simple names are not telling, use the full name instead
                    if(simpleName.length() <= 2)
                        simpleName = o.getClass().getName();
                    Integer count = objectNames.get(simpleName);
                    objectNames.put(simpleName, count == null ? Integer.valueOf(1)
                            : Integer.valueOf(count.intValue() + 1));
                }
            }
            final String[] classes = objectNames.keySet().toArray(new String[0]);
            Arrays.sort(classes, new ValueComparator(0));

            StringBuilder builder = new StringBuilder();
            for(String s : classes) {
                builder.append(s).append(": ")
                        .append(objectNames.get(s)).append('\n');
            }

            textObjects.setText(builder.toString());

            TextView textConsent = binding.textConsent;

            ConsentOwner manager = ConsentOwner.getInstance();
            a3_2 form = manager.consentInformation;
            Locale locale = Locale.ENGLISH;

            // Both reads give 0 unless form.d() is true, and then the stored consent_status, or 0
            // when the key is absent, as after resetConsent. The number is shown as is, and its
            // name comes from the switch below.
            int consentStatus = !form.d() ? 0 :
                    form.a.b.getInt("consent_status", 0);
            int consentStatus1 = !form.d() ? 0 :
                    form.a.b.getInt("consent_status", 0);
            final String type;

            switch (consentStatus1) {
                case 0:
                    type = "UNKNOWN";
                    break;
                case 1:
                    type = "NOT_REQUIRED";
                    break;
                case 2:
                    type = "REQUIRED";
                    break;
                case 3:
                    type = "OBTAINED";
                    break;
                default:
                    type = "unexpected";
                    break;
            }

            // canShowDialog below is true only when form.b() is 3, which is shown here as
            // REQUIRED; values outside 1 to 3 print as null.
            int privacyStatus = form.b();

            final String privacyStatusValue;
            switch (privacyStatus) {
                case 1:
                    privacyStatusValue = "UNKNOWN";
                    break;
                case 2:
                    privacyStatusValue = "NOT_REQUIRED";
                    break;
                case 3:
                    privacyStatusValue = "REQUIRED";
                    break;
                default:
                    privacyStatusValue = "null";
                    break;
            }

            // form available is false after resetConsent sets form.c.c to null.
            textConsent.setText("status = " + consentStatus
                    + " (" + type + "), privacy status = " + privacyStatusValue
                    + ",\nform available = " + (form.c.c.get() != null)
                    + ", can request ads = " + (form.a())
                    + ", canShowDialog = " + (form.b() == 3));
        }
    }

}
