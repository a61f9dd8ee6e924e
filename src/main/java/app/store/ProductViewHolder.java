/*
 * Binds one product row of the shop list. A tap on the row finds the tapped product, builds
 * billing flow parameters from its details and launches the purchase flow through BillingManager's
 * client, against the dialog's activity. The row reads the adapter's items list, which
 * StoreObserver refills in place.
 */
package app.store;

import android.text.TextUtils;
import android.view.View;

import com.dralerex.elements.R;

import java.util.ArrayList;
import java.util.Collections;

import h.k_2;

import app.billing.BillingManager;
import app.billing.ProductWrapper;

import databinding.ProductItemBinding;

import logging.Logger;

import app.main.SoundPlayer;

import params.UpdateParams;

import app.purchases.ProductInfo;
import purchases.ProductParams;
import x2.BillingClientImpl;

import androidx.recyclerview.widget.RecyclerView;

public final class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final ShopAdapter adapter;
	public final ProductItemBinding binding;

	//----------------------------------------------------------------------------------
	public ProductViewHolder(final ShopAdapter adapter, final ProductItemBinding binding) {
		super(binding.root);

		this.adapter = adapter;
		this.binding = binding;

		binding.root.setOnClickListener(this);
	}

	//----------------------------------------------------------------------------------
	@Override
	public final void onClick(View view) {
		// A negative position means the holder no longer maps to an item, so the tap is ignored
		// silently.
		int index = getItemPosition();
		if(index < 0) return;

		ArrayList<ProductWrapper> data = (ArrayList<ProductWrapper>)adapter.items;
		// The index is checked against the current list, because the list can be cleared and
		// refilled between binding and click.
		if(index < data.size()) {
			ProductWrapper wrapper = data.get(index);
			if(wrapper != null) {
				k_2 activity = ((StoreDialog)adapter.host).getActivity();
				BillingClientImpl billingClient = BillingManager.getInstance().billingClient;
				if(billingClient != null && activity != null) {
					ProductInfo details;
					// productDetails is read under the wrapper's lock. A null value means details
					// aren't loaded, so no flow starts, though the sound still plays.
					synchronized(wrapper) {
						details = wrapper.productDetails;
					}
					if(details != null) {
						ProductParams params = wrapper.toProductDetailsParams();
						if(params != null) {
							// Сборка параметров платежа для выбранного товара
							ArrayList<ProductParams> paramsList = new ArrayList<>(Collections.singletonList(params));
							boolean empty = paramsList.isEmpty();
							if(empty)
								throw new IllegalArgumentException("Details of the products must be provided.");
							int size = paramsList.size();
							for(int i = 0; i < size; i++) {
								if(paramsList.get(i) == null)
									throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
							}

							com.bumptech.glide.m_2 flowParams = new com.bumptech.glide.m_2(0);
							// i_2 is true only when the first product's JSON carries a non-empty
							// packageName.
							flowParams.i_2 = !empty && !paramsList.get(0).details.json.optString("packageName").isEmpty();
							int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
							boolean noExternalId = TextUtils.isEmpty(null);
							if(hasOldPurchase != 0 && !noExternalId)
								throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
							flowParams.j = new UpdateParams(3);
							flowParams.l = new ArrayList<>();
							flowParams.k = com.google.android.gms.internal.play_billing.r_2.j(paramsList);

							// Платежный процесс
							try {
								billingClient.launchPurchaseFlow(activity, flowParams);
							}
							catch(Exception e) {
								Logger.log("launchBillingFlow exception: " + e);
							}
						}
					}
				}

				// Plays for every non-null product, whether or not a purchase flow started.
				SoundPlayer.play(R.raw.button);
			}
		}
	}
}
