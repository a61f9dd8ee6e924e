/*
 * Opens the store dialog from its three places (the Purchases row, the options menu's store item
 * and the hint count on a quiz screen) and checks what buying in it does.
 * BillingClientImpl.setPurchaseForTest sets the purchase the billing client reports next;
 * freshInstall clears it and calls AdsManagerTest.newProcess before each test, so no purchase or
 * ads state is carried between tests. The local find and tap search only the dialog's own window,
 * not the activity's window that AppDriver searches. Results are read from the hint balance, the
 * texts in the dialog, the saved JSON and the billing client's purchase query.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdsManager;
import ads.AdsManagerTest;

import app.billing.BillingManager;
import app.modes.HintStore;

import com.android.billingclient.api.Purchase;
import com.dralerex.elements.AppDriver;
import com.dralerex.elements.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import services.AppServices;
import x2.BillingClientImpl;

/** The store dialog and what buying in it does, from the app's own start. */
@RunWith(RobolectricTestRunner.class)
public class StoreDialogTest {
    @Before
    public void freshInstall() {
        BillingClientImpl.setPurchaseForTest(null);
        AdsManagerTest.newProcess();
    }

    private static View store(AppDriver app) {
        // The dialog has its own window, so its decor view is the root for every search in the
        // store.
        return ((StoreDialog) app.activity.m().C("dialog")).dialog.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        // Depth-first in child order: the first shown view whose text matches exactly wins; null
        // when none does.
        if (view.isShown() && text.equals(AppDriver.textOf(view))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the store's row or button that shows the text. */
    private static void tap(AppDriver app, String text) {
        View view = find(store(app), text);
        // A product's text view may have no listener of its own, so the climb goes up to the first
        // ancestor that takes clicks, such as the product's row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The purchase flow runs from queued work, so idling comes before any check.
        app.idle();
    }

    private static int hints() {
        // The balance comes back boxed and is unboxed here, so a null would throw.
        return (Integer) HintStore.INSTANCE.hints.d();
    }

    private static Purchase purchase(String product, String token) throws Exception {
        // For example purchase("hints_silver", "s1") gives a product id of the app's package plus
        // ".hints_silver", token "s1", and a purchase that is not yet acknowledged.
        return new Purchase(new JSONObject().put("productId", "com.dralerex.elements." + product)
                .put("purchaseToken", token).put("purchaseState", 1).put("acknowledged", false).toString(), "sig");
    }

    @Test
    public void storeShowsTheBalanceAndTheProductsFromItsThreeOpeners() {
        AppDriver app = AppDriver.start().tap("Purchases");
        // The dialog shows the current hint balance as plain text.
        assertNotNull(find(store(app), String.valueOf(hints())));
        for (String product : new String[] {"+1000$", "+5000$", "+10000$", "Remove ads"}) {
            // Before any purchase, every product, Remove ads included, can be bought.
            assertTrue(find(store(app), product).isEnabled());
        }
        assertNotNull(find(store(app), "Reload"));
        ((android.widget.Button) find(store(app), "Cancel")).performClick();
        app.idle();
        assertNull(app.activity.m().C("dialog"));

        // The second opener is the options menu's store item.
        shadowOf(app.activity).clickMenuItem(R.id.menu_store);
        app.idle();
        assertNotNull(find(store(app), "+1000$"));
        ((android.widget.Button) find(store(app), "Cancel")).performClick();
        app.tap("Elements 1").tap("4 Elements");
        // Advances the clock two seconds so what the quiz screen posts in that time runs before
        // its hint count, whose text is the balance, is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.tap(String.valueOf(hints()));
        assertNotNull(find(store(app), "Remove ads"));
    }

    @Test
    public void anUnpaidBuyGrantsNothing() {
        AppDriver app = AppDriver.start().tap("Purchases");
        int before = hints();
        // freshInstall left no purchase to report, so these buys return nothing.
        tap(app, "+1000$");
        tap(app, "Remove ads");
        assertEquals(before, hints());
        assertFalse(BillingManager.isAnyPurchased(0));
        // Remove ads is still offered after the unpaid attempt.
        assertTrue(find(store(app), "Remove ads").isEnabled());
    }

    @Test
    public void aBoughtHintPackAddsItsHintsOnce() throws Exception {
        AppDriver app = AppDriver.start().tap("Purchases");
        int before = hints();
        BillingClientImpl.setPurchaseForTest(purchase("hints_silver", "s1"));
        tap(app, "+5000$");
        // The "+5000$" row maps to the silver pack and grants 5000 hints.
        assertEquals(before + 5000, hints());
        assertNotNull(find(store(app), String.valueOf(before + 5000)));
        // The new balance is also written to the saved JSON.
        assertEquals(before + 5000, ((JSONObject) AppServices.getInstance().json).getInt("hints"));
        // A hint pack is consumed after granting, so no in-app purchase remains.
        assertTrue(app.activity.billingManager.billingClient.queryPurchases("inapp").isEmpty());

        // the store reports the same purchase again (say its consumption was lost): no second grant
        BillingClientImpl.setPurchaseForTest(purchase("hints_silver", "s1"));
        // Reload queries purchases again; the token seen before grants nothing.
        tap(app, "Reload");
        assertEquals(before + 5000, hints());
    }

    @Test
    public void removeAdsTakesTheBannerAwayAndStaysAfterARestart() throws Exception {
        AppDriver app = AppDriver.start();
        FrameLayout banner = app.activity.findViewById(R.id.ad_view_container);
        // At start the banner container holds one child, the ad.
        assertEquals(1, banner.getChildCount());
        app.tap("Purchases");
        BillingClientImpl.setPurchaseForTest(purchase("remove_ads", "r1"));
        tap(app, "Remove ads");
        // The banner goes as soon as the purchase is handled, with no restart.
        assertEquals(0, banner.getChildCount());
        assertFalse(find(store(app), "Purchased").isEnabled());
        // Remove ads is acknowledged, not consumed, so it stays in the query marked acknowledged.
        assertTrue(app.activity.billingManager.billingClient.queryPurchases("inapp").get(0).c.getBoolean("acknowledged"));
        app.finish();

        AdsManagerTest.newProcess();
        // The purchase is known again in the new process before any activity starts.
        assertTrue(BillingManager.isAnyPurchased(1));
        AppDriver again = AppDriver.start();
        assertTrue(AdsManager.mobileAdsReady.get());
        // The ads layer still starts, but no banner is added.
        assertEquals(0, ((FrameLayout) again.activity.findViewById(R.id.ad_view_container)).getChildCount());
    }
}
