/*
 * Receives the store dialog's observed updates and routes them by kind. Kind 0 takes a product
 * list, copies it into the adapter's items and signals a full change. Any other kind takes a
 * connection state. Both paths set the status text to Reload when product details are ready, and
 * to the not-available message otherwise.
 */
package app.store;

import androidx.lifecycle.f0_2;

import com.dralerex.elements.R;

import app.billing.BillingManager;
import app.billing.ProductWrapper;

import java.util.ArrayList;
import java.util.List;

public final class StoreObserver implements f0_2 {

    public final int kind;
    public final StoreDialog dialog;

    //----------------------------------------------------------------------------------
    public StoreObserver(final StoreDialog dialog, final int which) {
        this.kind = which;
        this.dialog = dialog;
    }

    //----------------------------------------------------------------------------------
    @Override
    public final void u(Object o) {
        switch(kind) {
            case 0:
                onProducts((List<ProductWrapper>)o);
                break;
            default:
                onConnectionState((Integer)o);
        }
    }

    //----------------------------------------------------------------------------------
    private void onProducts(final List<ProductWrapper> products) {
        ShopAdapter adapter = dialog.adapter;
        if(adapter != null) {
            ArrayList<ProductWrapper> data = (ArrayList<ProductWrapper>) adapter.items;
            // The same list object is cleared and refilled, because ProductViewHolder reads the
            // adapter's items list.
            data.clear();
            for(ProductWrapper pw : products) {
                final int flags = pw.offerFlags;
                data.add(pw);
            }

            // A whole-data change notice makes the list rebind every row.
            adapter.observable.notifyChanged();
        }

        if(dialog.statusText != null) {
            if(BillingManager.getInstance().areProductDetailsReady()) {
                dialog.statusText.setText(R.string.Reload);
            }
            else {
                dialog.statusText.setText(R.string.Store_is_not_available);
            }
        }
    }

    //----------------------------------------------------------------------------------
    private void onConnectionState(final int state) {
        // The text follows product readiness alone, so a new connection state with details not
        // ready still shows the not-available message.
        if(dialog.statusText != null) {
            if(BillingManager.getInstance().areProductDetailsReady()) {
                dialog.statusText.setText(R.string.Reload);
            }
            else {
                dialog.statusText.setText(R.string.Store_is_not_available);
            }
        }
    }
}
