/*
 * Inflates the dialog_debug layout without a parent and looks up each of its views by id once, in
 * the constructor, keeping them in final fields. The layout's top element must be a ScrollView, or
 * the cast in inflate fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dralerex.elements.R;

/** The views of the debug dialog's layout, dialog_debug. */
public final class DebugBinding {
    /**
     * The inflated tree's top view; the binding keeps it unattached.
     */
    public final ScrollView root;
    public final Button buttonGc;
    public final Button buttonClear;
    public final Button buttonResetSettings;
    public final Button buttonRunTests;
    public final Button buttonRemoveAds;
    public final Button buttonLoadBanner;
    public final Button buttonLoadInterstitial;
    public final Button buttonShowInterstitial;
    public final Button buttonForceInterstitial;
    public final Button buttonLoadRewarded;
    public final Button buttonShowRewarded;
    public final Button buttonForceOpen;
    public final Button buttonConsumeRemoveAds;
    public final Button buttonConsentReset;
    public final Button buttonConsentShowDialog;
    public final Button buttonCrash;
    public final Button buttonAdInspector;
    /**
     * Each field's type comes from the generic findViewById. A view of another class under that id
     * throws ClassCastException while the binding is built.
     */
    public final CheckBox checkboxMenuAnimations;
    public final TextView textScreen;
    public final TextView textObjects;
    public final TextView textConsent;
    public final TextView textVideoAdState;
    public final ImageView imageLabel;
    public final ImageView imageRefLabel;

    /**
     * Private, so the only way to build a binding is inflate, and every binding wraps a freshly
     * inflated tree.
     */
    private DebugBinding(ScrollView root) {
        this.root = root;
        // Each lookup searches only the tree below root. An id the layout lacks leaves its field
        // null.
        buttonGc = root.findViewById(R.id.button_gc);
        buttonClear = root.findViewById(R.id.button_clear);
        buttonResetSettings = root.findViewById(R.id.button_reset_settings);
        buttonRunTests = root.findViewById(R.id.button_run_tests);
        buttonRemoveAds = root.findViewById(R.id.button_remove_ads);
        buttonLoadBanner = root.findViewById(R.id.button_load_banner);
        buttonLoadInterstitial = root.findViewById(R.id.button_load_interstitial);
        buttonShowInterstitial = root.findViewById(R.id.button_show_interstitial);
        buttonForceInterstitial = root.findViewById(R.id.button_force_interstitial);
        buttonLoadRewarded = root.findViewById(R.id.button_load_rewarded);
        buttonShowRewarded = root.findViewById(R.id.button_show_rewarded);
        buttonForceOpen = root.findViewById(R.id.button_force_open);
        buttonConsumeRemoveAds = root.findViewById(R.id.button_consume_remove_ads);
        buttonConsentReset = root.findViewById(R.id.button_consent_reset);
        buttonConsentShowDialog = root.findViewById(R.id.button_consent_show_dialog);
        buttonCrash = root.findViewById(R.id.button_crash);
        buttonAdInspector = root.findViewById(R.id.button_ad_inspector);
        // The only toggle in the layout; every other control is a plain button.
        checkboxMenuAnimations = root.findViewById(R.id.checkbox_menu_animations);
        textScreen = root.findViewById(R.id.text_screen);
        textObjects = root.findViewById(R.id.text_objects);
        textConsent = root.findViewById(R.id.text_consent);
        textVideoAdState = root.findViewById(R.id.text_video_ad_state);
        // Both image views are looked up like the text fields; nothing here sets their content.
        imageLabel = root.findViewById(R.id.image_label);
        imageRefLabel = root.findViewById(R.id.image_ref_label);
    }

    public static DebugBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root alone. Its layout params are not
        // resolved against any container, and it is not yet shown anywhere.
        return new DebugBinding((ScrollView) inflater.inflate(R.layout.dialog_debug, null, false));
    }
}
