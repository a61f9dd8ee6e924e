/*
 * Process-wide startup that prepares shared state before any screen runs. It always replaces the
 * config pool, and creates the services, billing catalog, consent owner, app-open manager and
 * sound effects only when their static instance is still null. It then migrates legacy settings
 * once and passes a mode chosen from the saved theme to AppCompatDelegate. The billing step builds
 * four products, splits their IDs into read-only lists, restores saved purchase strings from the
 * "products" preferences, and publishes the finished binding through its static instance.
 */
package com.dralerex.elements;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.k0_2;

import app.billing.ProductWrapper;

import com.bumptech.glide.AppState;
import com.google.android.gms.internal.ads.ao0;

import ads.AppOpenManager;
import ads.ConsentOwner;

import audio.SoundEffects;

import values.BoundedPool;

import h.AppCompatDelegate;

import services.AppServices;

import app.store.MultipleModeBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MainApplication extends Application
{
    @Override
    public final void attachBaseContext(Context context)
    {
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Always replaces the config pool, even if onCreate runs again. The later steps fetch the
        // pool through AppState.getConfig, so it must be set first.
        AppState.config = new BoundedPool(13);
        BoundedPool pool = AppState.getConfig();
        if (AppServices.instance == null)
        {
            AppServices.instance = new AppServices(this);
        }

		// The three hint packs share c = 3 and d = 2 and differ only in e (1000, 5000 and 10000).
		// The remove-ads product uses 1, 1 and 0.
		ao0 bronzeHints = new ao0("com.dralerex.elements.hints_bronze", R.string.hints, R.drawable.icon_hints_bronze);
		bronzeHints.c = 3;
		bronzeHints.d = 2;
		bronzeHints.e = 1000;
		ao0 silverHints = new ao0("com.dralerex.elements.hints_silver", R.string.hints, R.drawable.icon_hints_silver);
		silverHints.c = 3;
		silverHints.d = 2;
		silverHints.e = 5000;
		ao0 goldHints = new ao0("com.dralerex.elements.hints_gold", R.string.hints, R.drawable.icon_hints_gold);
		goldHints.c = 3;
		goldHints.d = 2;
		goldHints.e = 10000;
		ao0 removeAds = new ao0("com.dralerex.elements.remove_ads", R.string.remove_ads, R.drawable.icon_gift);
		removeAds.c = 1;
		removeAds.d = 1;
		removeAds.e = 0;

        ProductWrapper[] products = {
			new ProductWrapper(bronzeHints),
			new ProductWrapper(silverHints),
			new ProductWrapper(goldHints),
			new ProductWrapper(removeAds)
        };
        // The catalog is built only while no binding exists, so a second run keeps the existing
        // lists and restored state.
        MultipleModeBinding multipleModeBinding = MultipleModeBinding.instance;
        if (multipleModeBinding == null)
        {
            multipleModeBinding = new MultipleModeBinding();
            // These capacities only size the lists at the start; an ArrayList grows past them if
            // more IDs are added.
            ArrayList idList = new ArrayList(8);

            ArrayList nonConsumableIdsList = new ArrayList(2);

            ArrayList productIdList = new ArrayList(4);

            ArrayList productList = new ArrayList(products.length);

            for (int length = products.length, index = 0; index < length; ++index)
            {
                productList.add(products[index]);
                String s = products[index].productId;
                idList.add(s);
                // Every ID goes into allProductIds; only products with mask 2 set in offerFlags
                // also go into flaggedProductIds. For example, offerFlags 3 gives 3 & 2 = 2 and is
                // included, while 1 gives 0 and is left out.
                if ((products[index].offerFlags & 2) != 0)
                {
                    productIdList.add(s);
                }
            }

            // Callers receive read-only views, so the catalog lists cannot be changed after setup.
            multipleModeBinding.allProductIds = Collections.unmodifiableList(idList);
            multipleModeBinding.nonConsumableIds = Collections.unmodifiableList(nonConsumableIdsList);
            multipleModeBinding.flaggedProductIds = Collections.unmodifiableList(productIdList);
            List readOnlyProducts = Collections.unmodifiableList(productList);
            multipleModeBinding.products = readOnlyProducts;
            multipleModeBinding.processedConsumables = new HashSet();
            multipleModeBinding.preferences = getApplicationContext().getSharedPreferences("products", Context.MODE_PRIVATE);
            // The restore runs under the binding's own lock. Each product gets the string saved
            // under its product ID, or null when nothing was stored.
            synchronized (multipleModeBinding)
            {
                if (multipleModeBinding.preferences != null)
                {
                    Iterator iterator = readOnlyProducts.iterator();

                    while (iterator.hasNext())
                    {
                        ProductWrapper product = (ProductWrapper) iterator.next();
                        product.restorePurchase(((SharedPreferences) multipleModeBinding.preferences).getString(product.productId, (String) null));
                    }

                    // When no set was saved, this returns null and processedConsumables stays
                    // empty.
                    Set set = ((SharedPreferences) multipleModeBinding.preferences).getStringSet("processed_consumable", (Set) null);
                    if (set != null)
                    {
                        ((HashSet) multipleModeBinding.processedConsumables).addAll(set);
                    }
                }
            }

            e0_2 mutableLiveData = new e0_2();
            multipleModeBinding.productsLiveData = mutableLiveData;
            mutableLiveData.k(((List) multipleModeBinding.products));
            // The binding becomes reachable through instance only after every field, including the
            // live data, has been filled.
            MultipleModeBinding.instance = multipleModeBinding;
        }

        if (ConsentOwner.instance == null)
        {
            ConsentOwner.instance = new ConsentOwner(this);
        }

        pool.getClass();
        if (AppOpenManager.instance == null)
        {
            AppOpenManager manager = new AppOpenManager();
            AppState.getConfig().getClass();
            // elapsedRealtime is monotonic and keeps counting during deep sleep, so wall-clock
            // changes do not move the gap. For example, now = 1,000,000 gives nextAllowedMillis =
            // 1,150,000, which is 150 seconds later.
            long now = SystemClock.elapsedRealtime();
            AppOpenManager.nextAllowedMillis = now + 150000L;
            k0_2.q.n.a(manager);
            // The manager is registered for lifecycle callbacks of every activity in the process
            // before it is published as the instance.
            registerActivityLifecycleCallbacks(manager);
            AppOpenManager.instance = manager;
        }

        if (SoundEffects.instance == null) {
            SoundEffects.instance = new SoundEffects(20);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("app_settings", MODE_PRIVATE);
        if (sharedPreferences != null)
        {
            SharedPreferences legacyPreferences;
            boolean sound;
            SharedPreferences.Editor editor;

            // The migration runs once: the "old-imported" flag written below blocks repeats.
            // Legacy values win, and each current value serves only as the fallback when the
            // legacy key is missing.
            if (!sharedPreferences.getBoolean("old-imported", false) && (legacyPreferences = this.getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE)) != null)
            {
                sound = sharedPreferences.getBoolean("sound", true);
                editor = sharedPreferences.edit();
                // The legacy sound value is an int on/off flag mapped to volume 10 or 0. When that
                // key is absent, the current boolean "sound" supplies the fallback; for example,
                // sound = false gives fallback 0, so the volume becomes 0.
                editor.putInt("sound_volume", legacyPreferences.getInt("sound", ((!sound) ? 0 : 1)) != 0 ? 10 : 0);
                editor.putString("language", legacyPreferences.getString("language", sharedPreferences.getString("language", "")));
                editor.putBoolean("language-changed", legacyPreferences.getBoolean("language-changed", sharedPreferences.getBoolean("language-changed", false)));
                editor.putInt("interstitial-counter", legacyPreferences.getInt("interstitial-counter", sharedPreferences.getInt("interstitial-counter", 10)));
                editor.putBoolean("old-imported", true);
                // apply updates the in-memory preferences at once and writes to disk later. After
                // a migration, the contains check below therefore already sees "sound_volume" and
                // skips its step.
                editor.apply();
            }

            // Covers cases where no migration ran: the boolean "sound", true when missing, becomes
            // volume 10 (true) or 0 (false).
            if (!sharedPreferences.contains("sound_volume"))
            {
                sound = sharedPreferences.getBoolean("sound", true);
                editor = sharedPreferences.edit();
                editor.putInt("sound_volume", (!sound) ? 0 : 10);
                editor.apply();
            }
        }

        SharedPreferences settings = getSharedPreferences("app_settings", MODE_PRIVATE);
        // The fallback "default" matches neither branch below, so a missing theme leads to no
        // AppCompatDelegate call.
        String theme = "default";
        if (settings != null)
        {
            String savedTheme = settings.getString("theme", null);
            if (savedTheme != null) {
                theme = savedTheme;
            }
        }

        // "dark" passes 2 and "light" passes 1; any other value returns without a call.
        if (!theme.equals("dark"))
        {
            if (!theme.equals("light"))
            {
                return;
            }
            AppCompatDelegate.k(1);
            return;
        }
        AppCompatDelegate.k(2);
    }
}
