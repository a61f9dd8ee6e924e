/*
 * Drives a RecyclerView by switching on a fixed mode in every callback. getItemCount and
 * onBindViewHolder cast the shared items object to that mode's type, while onCreateViewHolder
 * inflates the matching layout, checks each required child view and wraps them in a binding and
 * view holder. Menu mode also dispatches on a per-item view type. Holders reach back to the host
 * fragment: promo holders through this adapter, menu holders through the host field set at
 * creation. Product rows read billing state and pricing details at bind time, so each rebind
 * refreshes the price, the purchased label and the enabled state.
 */
package app.store;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.ScalableTextView;
import com.dralerex.quiz.views.StarProgress;
import com.bumptech.glide.d_2;
import com.bumptech.glide.AppState;
import com.google.android.gms.internal.ads.yj1;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.billing.ProductWrapper;
import app.binding.MenuButtonBinding;
import app.binding.ModeBinding;
import app.binding.ProgressCardBinding;
import app.binding.TextIconBinding;
import app.data.ElementCache;
import app.menu.ItemViewHolder;
import app.menu.MenuButtonItem;
import app.menu.MenuFragment;
import app.menu.MenuListItem;
import app.menu.ProgressCardViewHolder;
import app.menu.ResultViewHolder;
import app.menu.StatsViewHolder;
import app.modes.ElementSpec;
import app.modes.MenuGroup;
import app.purchases.OneTimeOffer;
import app.purchases.PricePhase;
import app.purchases.ProductInfo;
import app.purchases.SubscriptionPlan;
import app.util.Patterns;

import b1.Fragment;
import databinding.ProductItemBinding;

/**
 * One adapter serves three screens, chosen by the constructor: 0 promo grid over an ElementSpec
 * array, 1 product list over an ArrayList, 2 menu over a List of MenuListItem. The items field and
 * every switch below depend on that mode.
 */
public final class ShopAdapter extends RecyclerView.Adapter {
    /**
     * Fragment given to the constructor; bind code and holders cast it back to the fragment type
     * of the current mode, so it must match the constructor used.
     */
    public final Fragment host;
    public final LayoutInflater inflater;
    /**
     * Every access casts this to the mode's type, so a value of another type fails with
     * ClassCastException at the first count or bind.
     */
    public final Object items;

    /**
     * Promo mode reads its array from the AppState.promoApps cache rather than holding its own
     * list.
     */
    public ShopAdapter(PromoDialogFragment fragment, Context context) {
        this.mode = 0;
        this.host = fragment;
        this.inflater = LayoutInflater.from(context);

        // Only the first promo adapter builds the list; later ones skip this block and reuse the
        // cached ElementCache.
        if (AppState.promoApps == null) {
            // Promoted apps: lookup name, title and icon
            ElementSpec[] elements = {new ElementSpec("flags", R.string.flags_app, R.drawable.icon_promo_flags),
                    new ElementSpec("inorganicacids", R.string.inorganicacids_app, R.drawable.icon_promo_inorganicacids),
                    new ElementSpec("chemicals", R.string.chemicals_app, R.drawable.icon_promo_chemicals),
                    new ElementSpec("functional", R.string.functional_app, R.drawable.icon_promo_functional),
                    new ElementSpec("hydrocarbon", R.string.hydrocarbon_app, R.drawable.icon_promo_hydrocarbon),
                    new ElementSpec("fruits", R.string.fruits_app, R.drawable.icon_promo_fruits)};
            AppState.promoApps = new ElementCache(14, elements);
        }
        // When the cache was built above, this array holds six entries, so getItemCount returns 6
        // in promo mode.
        this.items = (ElementSpec[]) AppState.promoApps.elements;
    }

    /**
     * Product mode starts with an empty list of initial capacity 8, so getItemCount returns 0
     * until entries are added to items.
     */
    public ShopAdapter(StoreDialog fragment, Context context) {
        this.mode = 1;
        this.host = fragment;
        this.inflater = LayoutInflater.from(context);
        items = new ArrayList<>(8);
    }

    /**
     * Menu mode keeps the caller's list object itself, so later changes to it show up on the next
     * count or bind.
     */
    public ShopAdapter(MenuFragment fragment, Context context, List<MenuListItem> items) {
        this.mode = 2;
        this.host = fragment;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 2: {
                // Each menu item supplies its own type, which must be one of the values handled in
                // onCreateViewHolder. A null entry throws here, so every entry of the menu list
                // must be non-null.
                List<MenuListItem> items = (List<MenuListItem>) this.items;
                MenuListItem item = items.get(position);
                return item.getViewType();
            }
           default:
               // Promo and product modes have a single row type, the superclass default of 0.
               return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                View view = inflater.inflate(R.layout.item_promo, parent, false);
                // id is assigned inside each lookup, so when a lookup returns null the exception
                // names exactly that id. For example, if promo_icon is found but promo_name is
                // not, the message names promo_name.
                int id;
                ImageView icon = (ImageView) d_2.e(view, id = R.id.promo_icon);
                if (icon != null) {
                    TextView name = (TextView) d_2.e(view, id = R.id.promo_name);
                    if (name != null) {
                        MenuButtonBinding itemBinding = new MenuButtonBinding((LinearLayout) view, icon, name);
                        return new PromoViewHolder(this, itemBinding);
                    }
                }
                String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                throw new NullPointerException(missingId);
            }

            case 1: {
                // Product rows need an icon, a price and a title view; the first one missing is
                // reported by the exception below.
                View view = inflater.inflate(R.layout.item_product, parent, false);
                int id;
                ImageView icon = (ImageView) d_2.e(view, id = R.id.product_icon);
                if (icon != null) {
                    TextView price = (TextView) d_2.e(view, id = R.id.product_price);
                    if (price != null) {
                        TextView title = (TextView) d_2.e(view, id = R.id.product_title);
                        if (title != null) {
                            ProductItemBinding itemBinding = new ProductItemBinding((LinearLayout) view, icon, price, title, 15);
                            return new ProductViewHolder(this, itemBinding);
                        }
                    }
                }
                String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                throw new NullPointerException(missingId);
            }
            default: {
                // Menu mode: host must be the MenuFragment passed to the third constructor, and
                // every holder made below is given it.
                MenuFragment fragment = (MenuFragment) host;
                MenuGroup group = fragment.group;
                // False only when the group has no modes and is not named MainMenu. For example, a
                // group named Settings with no modes uses the plain layouts; a null group, a group
                // with modes, or a MainMenu group with no modes uses the main-menu layouts.
                final boolean isMainMenu = (group == null) || !(
                        group.modes.isEmpty() && !"MainMenu".equals(group.name));


                LayoutInflater inflater = this.inflater;
                int id;
                ItemViewHolder holder;
                // Menu row types: 0 group card, 1 mode, 2 quiz, 4 and 5 menu button, 6 empty
                // spacer. Any other value throws.
                switch (viewType) {
                    // Group card: the root must be a CardView holding a progress label, a star
                    // progress, an icon and a title.
                    case 0: {
                        View view = inflater.inflate(R.layout.item_main_menu, parent, false);
                        Label progress = (Label) d_2.e(view, id = R.id.group_progress);
                        if (progress != null) {
                            StarProgress starProgress = (StarProgress) d_2.e(view, id = R.id.group_star_progress);
                            if (starProgress != null) {
                                ImageView icon = (ImageView) d_2.e(view, id = R.id.mode_icon);
                                if (icon != null) {
                                    ScalableTextView title = (ScalableTextView) d_2.e(view, id = R.id.mode_name);
                                    if (title != null) {
                                        ProgressCardBinding itemBinding = new ProgressCardBinding((CardView) view, progress, starProgress, icon, title);
                                        holder = new ProgressCardViewHolder(itemBinding);
                                        break;
                                    }
                                }
                            }
                        }
                        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                        throw new NullPointerException(missingId);
}

                    case 1: {
                        // Mode row: the main-menu style needs an extra subtitle view, while the
                        // other style has only an icon and a title; both end up in a
                        // StatsViewHolder.
                        if (isMainMenu) {
                            View view = inflater.inflate(R.layout.item_main_menu_mode, parent, false);
                            ImageView icon = (ImageView) d_2.e(view, id = R.id.mode_icon);
                            if (icon != null) {
                                ScalableTextView title = (ScalableTextView) d_2.e(view, id = R.id.mode_name);
                                if (title != null) {
                                    ScalableTextView detail = (ScalableTextView) d_2.e(view, id = R.id.mode_subtitle);
                                    if (detail != null) {
                                        TextIconBinding itemBinding = new TextIconBinding((CardView) view, icon, title, detail, 14);
                                        holder = new StatsViewHolder(itemBinding);
                                        break;
                                    }
                                }
                            }
                            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                            throw new NullPointerException(missingId);
                        } else {
                            View view = inflater.inflate(R.layout.item_menu_mode, parent, false);
                            ImageView icon = (ImageView) d_2.e(view, id = R.id.mode_icon);
                            if (icon != null) {
                                TextView title = (TextView) d_2.e(view, id = R.id.mode_name);
                                if (title != null) {
                                    ModeBinding itemBinding = new ModeBinding((CardView) view, icon, title, 18);
                                    holder = new StatsViewHolder(itemBinding);
                                    break;
                                }
                            }
                            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                            throw new NullPointerException(missingId);
                        }
                    }

                    case 2: {
                        // Quiz row: both styles need an icon, a title, a progress text and a star.
                        // Only the main-menu style casts the title to ScalableTextView, and only
                        // the other style passes false to ResultViewHolder.
                        if (isMainMenu) {
                            View view = inflater.inflate(R.layout.item_main_menu_quiz, parent, false);
                            ImageView icon = (ImageView) d_2.e(view, id = R.id.mode_icon);
                            if (icon != null) {
                                ScalableTextView title = (ScalableTextView) d_2.e(view, id = R.id.mode_name);
                                if (title != null) {
                                    TextView progress = (TextView) d_2.e(view, id = R.id.mode_progress);
                                    if (progress != null) {
                                        ImageView star = (ImageView) d_2.e(view, id = R.id.mode_star);
                                        if (star != null) {
                                            ProgressCardBinding itemBinding = new ProgressCardBinding((CardView) view,
                                                    icon, title, progress, star);
                                            holder = new ResultViewHolder(itemBinding);
                                            break;
                                        }
                                    }
                                }
                            }
                            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                            throw new NullPointerException(missingId);
                        } else {
                            View view = inflater.inflate(R.layout.item_menu_quiz, parent, false);
                            ImageView icon = (ImageView) d_2.e(view, id = R.id.mode_icon);
                            if (icon != null) {
                                TextView title = (TextView) d_2.e(view, id = R.id.mode_name);
                                if (title != null) {
                                    TextView progress = (TextView) d_2.e(view, id = R.id.mode_progress);
                                    if (progress != null) {
                                        ImageView star = (ImageView) d_2.e(view, id = R.id.mode_star);
                                        if (star != null) {
                                            ProgressCardBinding itemBinding = new ProgressCardBinding((CardView) view,
                                                    icon, title, progress, star);
                                            holder = new ResultViewHolder(itemBinding, false);
                                            break;
                                        }
                                    }
                                }
                            }
                            String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
                            throw new NullPointerException(missingId);
                        }
                    }

                    case 4: {
                        // Types 4 and 5 get the same holder from MenuButtonItem.createHolder.
                        holder = MenuButtonItem.createHolder(inflater, parent);
                        break;
                    }

                    case 5: {
                        holder = MenuButtonItem.createHolder(inflater, parent);
                        break;
                    }


                    case 6: {
                        // Type 6 is a bare Space view, so the row has no child views of its own.
                        Context context = inflater.getContext();
                        Space space = new Space(context);
                        holder = new ItemViewHolder(space);
                        break;
                    }

                    default: {
                        // An unhandled type throws IllegalArgumentException with the type in its
                        // message, rather than returning without a holder.
                        String missingId = yj1.k("Unknown type: ", viewType);
                        throw new IllegalArgumentException(missingId);
                    }
                }
                // Each case above either assigns holder and breaks or throws, so holder is always
                // set when this line runs.
                holder.host = fragment;
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                ElementSpec[] elements = (ElementSpec[]) items;
                // Promo cells take their icon and title from the same index that PromoViewHolder
                // later uses for the tap.
                ElementSpec element = elements[position];

                PromoViewHolder promoHolder = (PromoViewHolder) holder;
                MenuButtonBinding binding = promoHolder.binding;

                binding.icon.setImageResource(element.iconRes);
                binding.name.setText(element.titleRes);

                break;
            }

            case 1: {
                ProductViewHolder productHolder = (ProductViewHolder) holder;

                List<ProductWrapper> products = (ArrayList<ProductWrapper>) items;
                // An out-of-range position binds as a null product instead of throwing, which
                // shows the text null with an empty detail.
                ProductWrapper product = ((position >= 0) && (position < products.size())) ?
                        products.get(position): null;

                ProductItemBinding binding = productHolder.binding;

                if (product == null) {
                    ((TextView) binding.titleText).setText("null");
                    ((TextView) binding.detailText).setText("");
                } else {
                    int titleRes = product.titleRes;
                    boolean purchased = false;
                    boolean enabled;

                    switch (titleRes) {
                        // Hint packs show their count with a $ placed by layout direction: a
                        // hintCount of 10 gives +10$ in left-to-right locales and $+10 in
                        // right-to-left ones. In product mode host is a StoreDialog, which
                        // supplies the locale and the context.
                        case R.string.hints:
                            String ads = Patterns.isRtl(((StoreDialog) host).getLocale()) ?
                                    ("$+" + product.hintCount) : ("+" + product.hintCount + '$');

                            // The float pixel size is truncated by the cast, so 42.7 becomes 42;
                            // styledText receives that value twice.
                            int size = (int) ((TextView) (binding.titleText)).getTextSize();
                            Context context = ((StoreDialog) host).requireContext();
                            SpannableString text = Patterns.styledText(context, ads, size, size);

                            ((TextView) binding.titleText).setTextDirection(View.TEXT_DIRECTION_LTR);
                            ((TextView) (binding.titleText)).setText(text);
                            break;

                        // Other products show their title resource with inherited direction, which
                        // undoes the forced LTR direction if this recycled holder last showed a
                        // hint pack.
                        default:
                            ((TextView) binding.titleText).setTextDirection(View.TEXT_DIRECTION_INHERIT);
                            ((TextView) (binding.titleText)).setText(product.titleRes);
                    }

                    ((ImageView) binding.iconView).setImageResource(product.iconRes);

                    // Bit 0x02 of offerFlags marks a hint product. Hint products skip the billing
                    // check, so only their own isPurchased result can mark them purchased.
                    int offerFlags = product.offerFlags;
                    boolean containsHint = (offerFlags & 0x02) != 0;
                    if (product.isPurchased()) {
                        purchased = true;
                    } else if (!containsHint) {
                        BillingManager billingManager = BillingManager.getInstance();
                        int featureFlags = product.featureFlags;
                        // Non-hint products also count as purchased when the billing manager
                        // reports any purchase matching their feature flags.
                        purchased = billingManager.isAnyPurchased(featureFlags);
                    }

                    if (purchased) {
                        ((TextView) binding.detailText).setText(R.string._Purchased_);
                    } else {
                        // Subscriptions show the first pricing phase of the first plan
                        String price;
                        // The product's lock is held while productDetails and its plans are read,
                        // so code that updates them under the same lock cannot interleave with
                        // this read.
                        synchronized (product) {
                            ProductInfo details = product.productDetails;
                            if (details == null) {
                                price = "";
                            } else if ("subs".equals(details.type)) {
                                List plans = product.productDetails.subscriptionPlans;
                                if (plans != null && !plans.isEmpty()) {
                                    ArrayList phases = ((SubscriptionPlan) plans.get(0)).pricingPhases.list;
                                    price = !phases.isEmpty() ? ((PricePhase) phases.get(0)).formattedPrice : "";
                                } else {
                                    price = "";
                                }
                            } else {
                                OneTimeOffer offer = product.productDetails.oneTimeOffer();
                                price = offer != null ? offer.formattedPrice : "";
                            }
                        }
                        TextView priceView = (TextView) binding.detailText;
                        priceView.setText(price);
                    }
                    // Item, title and detail are all set on every bind, so a recycled row never
                    // keeps an earlier state. Any purchased product is disabled, and so is an
                    // unpurchased one for which hasProductDetails is false.
                    enabled = !purchased && product.hasProductDetails();
                    productHolder.itemView.setEnabled(enabled);
                    ((TextView) (binding.titleText)).setEnabled(enabled);
                    ((TextView) (binding.detailText)).setEnabled(enabled);
                }
                break;
            }

            default: {
                List<MenuListItem> items = (List<MenuListItem>) this.items;
                ItemViewHolder itemHolder = (ItemViewHolder) holder;

                MenuFragment fragment = (MenuFragment) host;
                MenuListItem item = items.get(position);
                // A null entry leaves the holder without a bind.
                if (item != null) {
                    // An IllegalStateException from executing pending transactions is ignored, so
                    // the item still binds.
                    try {
                        fragment.executePendingTransactions();
                    } catch (IllegalStateException ignored) {}
                    item.bind(itemHolder, fragment.requireContext());
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        switch (mode) {
            // In menu mode the holder is only cast to ItemViewHolder; getClass throws if it is
            // null, and no state is cleared when a row is recycled.
            case 2: {
                ((ItemViewHolder) holder).getClass();
            }
        }
    }

    @Override
    public final int getItemCount() {
        // The count reads the same mode-specific object as the bind switch, so the two stay in
        // step; in menu mode null entries are counted too.
        switch (mode) {
            case 0: {
                return ((ElementSpec[]) items).length;
            }

            case 1: {
                return ((ArrayList<ProductWrapper>) items).size();
            }

            default: {
                List<MenuListItem> items = (List<MenuListItem>) this.items;
                return items.size();
            }
        }
    }

    /**
     * Set only by the constructor: 0 promo, 1 product, 2 menu. getItemViewType tests only for 2,
     * while the other switches treat any value other than 0 and 1 as menu.
     */
    public final int mode;
}
