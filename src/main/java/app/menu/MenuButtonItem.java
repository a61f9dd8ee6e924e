/*
 * Menu row for one of three buttons chosen by kind: 0 is promo, 1 is rate, and any other value is
 * purchases. createHolder inflates the button layout into a MenuButtonViewHolder. bind sets that
 * holder's text and icon by kind. handleClick opens the promo dialog, the store dialog, or the
 * app's store page.
 */
package app.menu;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralerex.elements.R;

import h.k_2;

import ads.AppOpenManager;

import app.store.PromoDialogFragment;
import app.store.StoreDialog;

import market.StoreLinks;

import app.binding.MenuButtonBinding;

public final class MenuButtonItem extends MenuListItem {
    public final int kind;

    public MenuButtonItem(int kind) {
        this.kind = kind;
    }

    /**
     * id tracks the view being looked up, so the exception names the first one missing. The icon
     * is checked before the name. For example, if the icon is found but the name is not, the
     * message names button_name. The layout root is assumed to be a LinearLayout.
     */
    public static MenuButtonViewHolder createHolder(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.item_menu_button, container, false);
        int id = R.id.button_icon;
        ImageView buttonIcon = (ImageView) com.bumptech.glide.d_2.e(root, R.id.button_icon);
        if (buttonIcon != null) {
            id = R.id.button_name;
            TextView buttonName = (TextView) com.bumptech.glide.d_2.e(root, R.id.button_name);
            if (buttonName != null) {
                LinearLayout rootView = (LinearLayout) root;
                return new MenuButtonViewHolder(new MenuButtonBinding(rootView, buttonIcon, buttonName));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void bind(ItemViewHolder holder, Context ctx) {
        // Only a MenuButtonViewHolder is accepted; any other holder throws. Any kind other than 0
        // or 1 shows purchases.
        if (holder instanceof MenuButtonViewHolder) {
            MenuButtonViewHolder prc = (MenuButtonViewHolder) holder;
            switch (this.kind) {
                case 0:
                    MenuButtonBinding promoBinding = prc.binding;
                    promoBinding.name.setText(R.string.Promo_o);
                    promoBinding.icon.setImageResource(R.drawable.up_right);
                    return;
                case 1:
                    MenuButtonBinding rateBinding = prc.binding;
                    rateBinding.name.setText(R.string.Rate);
                    rateBinding.icon.setImageResource(R.drawable.star_done);
                    return;
                default:
                    MenuButtonBinding purchasesBinding = prc.binding;
                    purchasesBinding.name.setText(R.string.Purchases);
                    purchasesBinding.icon.setImageResource(R.drawable.store);
                    return;
            }
        } else {
            throw new IllegalArgumentException("Bad holder type: " + holder);
        }
    }

    @Override
    public int getViewType() {
        // Only kind 0 gets its own view type, 4. Kind 1 and every other kind share type 5.
        switch (this.kind) {
            case 0:
                return 4;
            default:
                return 5;
        }
    }

    @Override
    public final boolean handleClick(MenuFragment host) {
        // Every branch returns false, including those that open a dialog.
        if (this.kind == 0) {
            host.showDialog(new PromoDialogFragment());
            return false;
        } else if (this.kind != 1) {
            host.showDialog(StoreDialog.newInstance());
            return false;
        } else {
            // With no host activity, a rate click does nothing.
            k_2 activity = host.getHostActivity();
            if (activity != null) {
                com.bumptech.glide.AppState.getConfig().getClass();
                StoreLinks.openAppPage(activity, "com.example.elements");
                com.bumptech.glide.AppState.getConfig().getClass();
                // Sets nextAllowedMillis 120000 ms (two minutes) past now. The value is on the
                // elapsed-realtime clock, counted from boot, not on wall-clock time.
                AppOpenManager.nextAllowedMillis = SystemClock.elapsedRealtime() + 120000L;
            }
            return false;
        }
    }
}
