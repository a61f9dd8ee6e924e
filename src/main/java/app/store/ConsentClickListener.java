/*
 * Handles the store dialog's cancel button. When built with consent true, it asks ConsentOwner to
 * request consent if the stored consent status reads 0 and no purchase of kind 1 exists. The
 * button sound plays in every case.
 */
package app.store;

import android.content.DialogInterface;

import com.dralerex.elements.R;
import com.google.android.gms.internal.consent_sdk.a3_2;

import ads.ConsentOwner;

import app.billing.BillingManager;

import app.main.SoundPlayer;

public final class ConsentClickListener implements DialogInterface.OnClickListener {
	public final StoreDialog dialog;
	public final boolean consent;

	//----------------------------------------------------------------------------------
	public ConsentClickListener(final StoreDialog dialog, final boolean consent) {
		this.dialog = dialog;
		this.consent = consent;
	}

	//----------------------------------------------------------------------------------
	@Override
	public final void onClick(DialogInterface arg0, int which) {
		if(consent) {
			a3_2 consentInformation = ConsentOwner.getInstance().consentInformation;
			// When d() is false, the status is treated as 0, so the request can still go ahead.
			if((consentInformation.d() ? consentInformation.a.b.getInt("consent_status", 0) : 0) == 0)
				if(!BillingManager.getInstance().isAnyPurchased(1))
					ConsentOwner.getInstance().requestConsent(dialog.getActivity());
		}

		SoundPlayer.play(R.raw.button);
	}
}
