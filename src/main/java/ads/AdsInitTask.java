/*
 * Runnable that does one of four start-up jobs, chosen by kind. Kind 0 runs MobileAds.a, posts an
 * InitRequest with forceInit true on the default EventBus, sets AdsManager.mobileAdsReady and
 * applies any volume stored by AdsManager.setAppVolume. Kind 1 syncs the app locales on Android 13
 * and later through the AppLocalesMetadataHolderService component. Kind 2 hands kind 3 to a new
 * one-thread executor, and kind 3 or any other value calls o1.e_2.t.
 */
package ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import com.google.android.gms.ads.MobileAds;

import h.AppCompatDelegateImpl;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdsInitTask implements Runnable {
    /**
     * Any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    public final Context context;

    public AdsInitTask(final Context context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MobileAds.a(this.context);
                org.greenrobot.eventbus.EventBus.getDefault().post(new InitRequest(null, true));
                // setAppVolume takes the same AdsManager.class lock, so no volume is lost: a call
                // made earlier was stored and is applied here, and a call made later sees the flag
                // set and applies itself.
                synchronized (AdsManager.class) {
                    AdsManager.mobileAdsReady.set(true);
                    final MuteSettings pending = AdsManager.pendingMuteSettings;
                    if (pending != null) {
                        pending.applyMuteState();
                        AdsManager.pendingMuteSettings = null;
                    }
                }
                AdsManager.consentState.i(Boolean.TRUE);
                return;
            }
            case 1: {
                final Context context = this.context;
                final int sdk = Build.VERSION.SDK_INT;
                // Runs only on API 33 and later, and only while the holder service is not yet
                // enabled; enabling it at the end makes later runs skip the whole sync.
                if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                    final ComponentName holderService = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        k0.g_2 locales;
                        findLocales: {
                            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                                final u.f_2 delegates = h.AppCompatDelegate.o_3;
                                final u.a_2 iterator = new u.a_2(delegates);
                                // Walks the weak references of the known delegates, skipping
                                // collected ones and ones without a context. The first usable
                                // delegate decides: its locale service's list is used, or, if that
                                // service is null, the search stops with the empty list, as it
                                // does when the iterator runs out.
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        final h.AppCompatDelegate delegate = (h.AppCompatDelegate) ((WeakReference) iterator.next()).get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        final Context delegateContext = ((AppCompatDelegateImpl) delegate).s;
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    }
                                    else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        final LocaleList list = h.n_2.a(localeManager);
                                        locales = new k0.g_2(new k0.j_2(list));
                                        break findLocales;
                                    }
                                    break;
                                }
                                locales = k0.g_2.b;
                            }
                            else {
                                locales = h.AppCompatDelegate.k;
                                if (locales == null) {
                                    locales = k0.g_2.b;
                                }
                            }
                        }
                        // When the locale list found is empty, the tags read by e0.d_2.e are
                        // passed through h.m_2.a and handed, with the locale service if there is
                        // one, to h.n_2.b.
                        if (locales.a.isEmpty()) {
                            final String storedTags = e0.d_2.e(context);
                            final Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                h.n_2.b(systemService, h.m_2.a(storedTags));
                            }
                        }
                        // DONT_KILL_APP keeps the process running while the component state
                        // changes.
                        context.getPackageManager().setComponentEnabledSetting(holderService, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every API level, whether or not the sync above ran.
                h.AppCompatDelegate.n = true;
                return;
            }
            case 2: {
                final Context context = this.context;
                // Core size 0, max 1 and a zero keep-alive give one worker thread that ends once
                // idle, so kind 3 runs there rather than on the caller's thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new AdsInitTask(context, 3));
                return;
            }
            default: {
                o1.e_2.t(this.context, new m1.b_2(0), o1.e_2.a, false);
                return;
            }
        }
    }
}
