/*
 * Builds the store dialog. It inflates the store layout, checks that each required view exists,
 * binds the hint count label and a horizontal product list, and registers StoreObserver for both
 * product updates and billing connection changes. It then asks BillingManager to refresh. The
 * consent argument decides whether the dialog can be cancelled and what its cancel button does.
 * adapter and statusText are filled here and read later by StoreObserver and ProductViewHolder.
 */
package app.store;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingManager;
import app.main.SoundPlayer;
import app.modes.HintStore;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.Label;

import b1.q_2;

import app.store.MultipleModeBinding;

import recycler.ItemDivider;

public class StoreDialog extends q_2 {
		
	/**
	 * newInstance always stores false under this key.
	 */
	public static final String ARG_CONSENT = "arg-consent";

	/**
	 * Null until onCreateDialog runs, which is why StoreObserver checks before using it.
	 */
	public ShopAdapter adapter;
	public TextView statusText;

	//----------------------------------------------------------------------------------
	public StoreDialog() {
	}

	//----------------------------------------------------------------------------------
	public static StoreDialog newInstance() {
		final Bundle args = new Bundle();
		args.putBoolean(ARG_CONSENT, false);

		StoreDialog fragment = new StoreDialog();
		fragment.setArguments(args);
		return fragment;
	}
	
	//----------------------------------------------------------------------------------
	@Override
	public final Dialog onCreateDialog() {
		final boolean consent = arguments.getBoolean(ARG_CONSENT);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
		
		Context context = requireContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_store, null, false);

		// Поиск представлений разметки; если какого-то нет, выбрасывается исключение с его ID
		int missingId = R.id.list_products;
		RecyclerView productList = (RecyclerView) com.bumptech.glide.d_2.e(view, R.id.list_products);
		if(productList != null) {
			missingId = R.id.store_hints;
			Label hintsLabel = (Label) com.bumptech.glide.d_2.e(view, R.id.store_hints);
			if(hintsLabel != null) {
				missingId = R.id.store_title;
				if((TextView) com.bumptech.glide.d_2.e(view, R.id.store_title) != null) {
					missingId = R.id.text_store_status;
					TextView status = (TextView) com.bumptech.glide.d_2.e(view, R.id.text_store_status);
					if(status != null) {
						missingId = R.id.view_reload;
						LinearLayout buttonReload = (LinearLayout) com.bumptech.glide.d_2.e(view, R.id.view_reload);
						if(buttonReload != null) {
							LinearLayout dialog = (LinearLayout)view;
							// Assigned before the observers are registered, so their first
							// callbacks can already write the status.
							statusText = status;

							HintStore.INSTANCE.hints.e(this, new ResultObserver(1, hintsLabel));
		
							adapter = new ShopAdapter(this, context);
							LinearLayoutManager layout = new LinearLayoutManager(LinearLayout.HORIZONTAL);
							ItemDivider decoration = new ItemDivider(context);
							productList.setLayoutManager(layout);
							productList.setAdapter(adapter);
							// ItemDivider draws separators between product items.
							productList.h(decoration);
		
							builder.setTitle(null)
								   .setNegativeButton(R.string.button_cancel, new ConsentClickListener(this, consent))
								   .setView(dialog);
		
							BillingManager billingManager = BillingManager.getInstance();
							((e0_2) MultipleModeBinding.getInstance().productsLiveData).e(this, new StoreObserver(this, 0));
							// Kind 0 routes the products list and kind 1 routes connection state,
							// both into the same StoreObserver logic.
							billingManager.connectionState.e(this, new StoreObserver(this, 1));
							// Запросить обновление сведений о товарах
							if(!billingManager.areProductDetailsReady())
								billingManager.refresh(true);
							else
								billingManager.refresh(false);

							// The reload view reuses action 0, which calls refresh(true) and plays
							// the button sound.
							buttonReload.setOnClickListener(new ActionClickListener(0, billingManager));
		
							// A consent dialog can't be dismissed by back or an outside tap. Both
							// the field and any existing Dialog are updated.
							cancelable = !consent;
							Dialog box = this.dialog;
							if(box != null) box.setCancelable(!consent);
		
							return builder.create();
						}
					}
				}
			}
		}
		// Reached only when one of the lookups above returned null.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	//----------------------------------------------------------------------------------
	public final java.util.Locale getLocale() {
		// Uses the first, highest-priority locale of the current configuration.
		return requireContext().getResources().getConfiguration().getLocales().get(0);
	}

	//----------------------------------------------------------------------------------
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancelling plays the button sound; when the consent argument is set, the cancel button's
		// extra behaviour comes from ConsentClickListener.
		SoundPlayer.play(R.raw.button);
	}
}
