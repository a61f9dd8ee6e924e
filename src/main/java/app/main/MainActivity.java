/*
 * Runs the app's single screen. Before attaching, it applies the stored language to the base
 * context. onCreate then sets up edge-to-edge bars, inflates the main layout into a binding,
 * installs the toolbar as the action bar, and starts sound, billing and ads. It registers itself
 * with EventBus, the "app_settings" preferences and the FragmentManager's listener list. Theme and
 * volume edits, language picks and fragment changes then flow back into the toolbar, the options
 * menu, back handling and a recreate. onDestroy undoes those registrations and drops the binding,
 * so the later UI helpers check the binding for null first.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.v_2;

import b1.BackStackRecord;
import b1.Fragment;
import b1.FragmentManager;
import b1.OnBackStackChangedListener;
import b1.PopBackStackState;
import b1.g0_2;

import c.EdgeToEdge;
import c.EdgeToEdgeApi26;
import c.EdgeToEdgeApi29;
import c.EdgeToEdgeBase;
import c.EdgeToEdgeImpl;
import c.SystemBarStyle;
import c.b0_2;

import com.dralerex.elements.R;
import com.dralerex.quiz.views.BoundedLinearLayout;
import com.google.android.gms.internal.ads.ct0;
import com.google.android.gms.internal.ads.BannerAdListener;
import com.google.android.gms.internal.ads.AdCooldown;

import ads.AdActivity;
import ads.AdsManager;
import ads.InitRequest;
import ads.InterstitialLoader;

import app.billing.BillingManager;
import app.data.ProgressCardBinding;
import app.menu.MenuFragment;
import app.modes.HintStore;
import audio.SoundEffects;
import app.store.StoreDialog;
import app.store.DebugDialogFragment;
import app.view.ViewClickListenerAdapter;

import g5.AdSize;
import g5.AdView;
import g5.BaseAdView;

import h.AppCompatActivity;
import h.AppCompatDelegate;
import h.AppCompatDelegateImpl;
import h.ToolbarActionBar;
import h.WindowDecorActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.WeakHashMap;

import o.x2_2;

import o0.i0_2;
import o0.r0_2;

import org.greenrobot.eventbus.ThreadMode;

import quiz.AboutFragment;
import quiz.BaseQuizFragment;
import quiz.CardData;
import quiz.QuizHostFragment;
import quiz.ChildQuizFragment;
import quiz.SettingsFragment;

import w3.x_2;

import x2.BillingClientImpl;
import x2.r_2;

import b7.ActionBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as its own listener for back-stack changes, preference changes and view clicks, and serves
 * as the QuizHost and AdActivity that fragments and the ad code call back into.
 */
public abstract class MainActivity extends AppCompatActivity
        implements
        OnBackStackChangedListener,
        QuizHost,
        AdActivity,
        ViewClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener
{

    /**
     * Holds the inflated views. The casts used below show l as the root LinearLayout, m as the
     * toolbar, i_2 as the ad container, j as the line view and k as the progress bar. It is null
     * before onCreate finishes and after onDestroy.
     */
    public ProgressCardBinding binding;
    /**
     * Created in onCreate enabled only when m().D() is positive. onBackStackChanged re-evaluates
     * the same condition.
     */
    public g0_2 backPressCallback;
    public AdsManager adManager;
    public SoundEffects soundEffects;
    /**
     * Answer of the CardData fragment currently in the container, or null when the container holds
     * any other fragment.
     */
    public @Nullable String currentGroupName;
    public BillingManager billingManager;
    /**
     * Measured on the SystemClock.elapsedRealtime scale. onCreate sets it 60000 ms, one minute,
     * past the moment the activity was created.
     */
    public long lastAdTime;
    /**
     * Horizontal padding that updateBannerAd applies to the ad container, together with
     * paddingRight.
     */
    public int paddingLeft;
    public int pendingCount;
    public int paddingRight;
    /**
     * Pixels subtracted from the window width before the banner width is converted to dp. A
     * negative value makes updateBannerAd do nothing.
     */
    public int adWidthOffset;

    @Override
    public final void onStop()
    {
        // Persists hint state every time the activity leaves the foreground, before the superclass
        // stop runs.
        HintStore.INSTANCE.save(true);
        super.onStop();
    }

    @Override
    public final void attachBaseContext(Context context)
    {
        // Chooses the LanguageTag stored in language.m, then rebuilds the context with that tag's
        // locale. Because this runs before onCreate, a recreate() after changeLanguage picks up
        // the new choice here.
        ProgressCardBinding language = com.bumptech.glide.AppState.getLanguageState();
        HashMap supportedLanguages = (HashMap) language.k;

        SharedPreferences pref = com.bumptech.glide.g_2.i(context);

        if (pref != null)
        {
            String languageCode = pref.getString("language", null);

            // The saved code wins only when "language-changed" is true and the code is a key in
            // map k. For example, "language"="pt" with the flag set and "pt" present selects that
            // tag. An unknown code or an unset flag falls through to language.a(context).
            if (pref.getBoolean("language-changed", false) && supportedLanguages.get(languageCode) != null)
            {
                Object savedLanguage = supportedLanguages.get(languageCode);
                language.m = (LanguageTag) (savedLanguage != null ? savedLanguage : language.i_2);
            }
            else
            {
                language.a(context);
            }
        }
        // Covers the case where no SharedPreferences were returned, so the block above never chose
        // a tag.
        if (language.m == null)
        {
            language.a(context);
        }

        // Apply the selected language to the base context
        try
        {
            Locale locale = ((LanguageTag) language.m).locale;
            Resources res = context.getResources();
            Configuration conf = new Configuration(res.getConfiguration());

            conf.setLocale(locale);
            context = context.createConfigurationContext(conf);
        }
        catch (Exception e)
        {
            // A failure keeps the unmodified context, so the activity runs with the context's
            // existing locale instead of crashing.
            e.printStackTrace();
        }
        // The possibly wrapped context must reach the superclass, otherwise the activity's
        // resources would ignore the chosen locale.
        super.attachBaseContext(context);
    }

    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN_ORDERED)
    public void onAdsInitialized(InitRequest event)
    {
        if (event.forceInit)
        {
            Context applicationContext = getApplicationContext();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // One detector instance feeds both bar styles and both dark-mode checks, so the status and
        // navigation bars are judged the same way.
        b0_2 detector = b0_2.j;
        // The status bar style uses 0 for both scrims, while the navigation bar uses EdgeToEdge.a
        // and EdgeToEdge.b.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, detector);
        int lightScrim = EdgeToEdge.a;
        int darkScrim = EdgeToEdge.b;
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, detector);

        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");

        Resources resources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        boolean statusBarIsDark = (Boolean) detector.h(resources);
        Resources navigationBarResources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(navigationBarResources, "view.resources");
        boolean navigationBarIsDark = (Boolean) detector.h(navigationBarResources);

        EdgeToEdgeImpl controller;

        // Picks the edge-to-edge implementation by API level: 29 and up, 26 to 28, or the base
        // version below 26.
        int sdkInt = Build.VERSION.SDK_INT;

        if ((sdkInt >= 29))
        {
            controller = new EdgeToEdgeApi29();
        }
        else if (sdkInt >= 26)
        {
            controller = new EdgeToEdgeApi26();
        }
        else
        {
            controller = new EdgeToEdgeBase();
        }

        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");

        controller.a(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark);

        // Copies the configuration's layout direction onto the decor view. Errors are swallowed,
        // so a failure leaves the default direction in place.
        if (Build.VERSION.SDK_INT >= 26) {
            try
            {
                getWindow().getDecorView()
                        .setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
            }
            catch (Exception ignore)
            {
            }
        }

        // Each required child is looked up in turn, and id is reassigned before each lookup. A
        // null result for any of them skips to the exception at the end, where id still names the
        // view that was missing.
        View view = getLayoutInflater().inflate(R.layout.activity_main, /* root= */ null, /* attachToRoot= */ false);

        int id = R.id.ad_view_container;
        FrameLayout adViewContainer = (FrameLayout) com.bumptech.glide.d_2.e(view, id);

        if (adViewContainer != null)
        {
            id = R.id.container;
            FragmentContainerView container = (FragmentContainerView) com.bumptech.glide.d_2.e(view, id);
            if (container != null)
            {
                id = R.id.line_view;
                View lineView = com.bumptech.glide.d_2.e(view, id);
                if (lineView != null)
                {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) com.bumptech.glide.d_2.e(view, id);
                    if (progressBar != null)
                    {

                        LinearLayout rootView = (LinearLayout) view;
                        id = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) com.bumptech.glide.d_2.e(view, id);

                        if (toolbar != null)
                        {
                            // The argument order fixes which binding field holds which view. The
                            // root layout is passed twice, and the later casts of l, m, i_2, j and
                            // k depend on this order.
                            binding = new ProgressCardBinding(rootView, adViewContainer, container, lineView, progressBar, rootView, toolbar);
                            setContentView(rootView);

                            // The static SoundEffects is created with 20 only when no instance
                            // exists yet, so a recreated activity reuses it.
                            if (SoundEffects.instance == null)
                            {
                                SoundEffects.instance = new SoundEffects(20);
                            }

                            LinearLayout rootLayout = (LinearLayout) binding.l;
                            ViewClickListenerAdapter insetsListener = new ViewClickListenerAdapter(4, this);
                            WeakHashMap viewMap = r0_2.a;
                            i0_2.i(rootLayout, insetsListener);

                            // Only a fresh start adds the main menu. After a recreate,
                            // savedInstanceState is non-null and the FragmentManager restores the
                            // existing fragments, so adding it again would stack a duplicate.
                            if (savedInstanceState == null)
                            {
                                Fragment mainMenu = new MenuFragment();
                                Bundle args = new Bundle();
                                // Tags this menu with the group name "MainMenu" through its
                                // argument bundle.
                                args.putString("group-name", "MainMenu");
                                mainMenu.i0(args);
                                FragmentManager fm = m();
                                BackStackRecord ft = new BackStackRecord(fm);
                                ft.j(R.id.container, mainMenu, null);
                                ft.p = true;
                                ft.f();
                            }

                            // Install the toolbar as the support action bar
                            Toolbar mainToolbar = (Toolbar) binding.m;
                            AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) k();
                            // The toolbar replaces the action bar only when the delegate's host is
                            // an Activity. A window-decor action bar already in place is a theme
                            // error and throws instead.
                            if (delegate.r instanceof Activity)
                            {
                                delegate.C();
                                ActionBar oldActionBar = delegate.w;
                                if (oldActionBar instanceof WindowDecorActionBar)
                                {
                                    throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                                }
                                delegate.x = null;
                                if (oldActionBar != null)
                                {
                                    oldActionBar.m();
                                }
                                delegate.w = null;
                                Object host = delegate.r;
                                // The title comes from the Activity when the host is one,
                                // otherwise from delegate.y.
                                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(mainToolbar,
                                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.y, delegate.u);
                                delegate.w = toolbarActionBar;
                                delegate.u.j = toolbarActionBar.c;
                                mainToolbar.setBackInvokedCallbackEnabled(true);
                                delegate.b();
                            }

                            FragmentManager fm = m();
                            // The listener list is created lazily. Adding this activity is what
                            // makes onBackStackChanged fire, and onDestroy removes it from the
                            // same list.
                            if (fm.l == null)
                            {
                                fm.l = new ArrayList();
                            }
                            fm.l.add(this);
                            // Starts with the progress bar hidden and the line view visible, and
                            // syncs the toolbar to whatever fragment is in the container.
                            showProgressBar(false);
                            updateToolbar();

                            // Hardware volume keys then adjust the music stream, which the game
                            // sounds are set up to use here.
                            setVolumeControlStream(AudioManager.STREAM_MUSIC);
                            SoundPlayer soundPlayer = SoundPlayer.getInstance();

                            // The same reading that onPrepareOptionsMenu treats as "sound on" when
                            // it is above 0.
                            float volume = com.bumptech.glide.g_2.k(this, 1f);
                            soundPlayer.soundIds = new int[]{R.raw.button, R.raw.fly, R.raw.hint, R.raw.right, R.raw.timer, R.raw.win, R.raw.wrong};
                            soundPlayer.setVolume(this, volume);

                            // A separate SoundEffects owned by this activity, distinct from the
                            // shared static instance created above.
                            soundEffects = new SoundEffects(0);
                            updateCurrentGroupName();

                            EventBus eventBus;
                            eventBus = EventBus.getDefault();
                            // Enables the @Subscribe handler onAdsInitialized. onDestroy
                            // unregisters so EventBus keeps no reference to a destroyed activity.
                            eventBus.register(this);

                            BillingManager billingManager;
                            com.bumptech.glide.AppState.getConfig().getClass();
                            billingManager = BillingManager.getInstance();
                            // The BoundedPool(25) is created once and kept in AppState, so every
                            // activity instance hands the same cache to the BillingManager.
                            if (com.bumptech.glide.AppState.billingCache == null)
                            {
                                com.bumptech.glide.AppState.config.getClass();
                                com.bumptech.glide.AppState.billingCache = new values.BoundedPool(25);
                            }

                            billingManager.lifecycle = com.bumptech.glide.AppState.billingCache;

                            this.billingManager = billingManager;
                            billingManager.getClass();
                            ((e0_2) app.store.MultipleModeBinding.getInstance().productsLiveData).e(this, new AdsInitListener(this, 0));

                            BillingManager manager = this.billingManager;
                            v_2 lifecycle = this.l;
                            manager.getClass();
                            lifecycle.a(manager);

                            BillingClientImpl _billingClient;
                            _billingClient = manager.billingClient;
                            // A client left on the shared manager by an earlier activity gets c()
                            // called before a new client replaces it.
                            if (_billingClient != null)
                            {
                                _billingClient.c();
                            }

                            Context applicationContext = getApplicationContext();
                            x2.a_2 builder = new x2.a_2(applicationContext);
                            x_2 pendingPurchases = new x_2(4);
                            builder.a = pendingPurchases;
                            builder.c = manager;
                            builder.d = true;

                            // builder.c and builder.a were set just above, so in this flow only a
                            // null application context can raise one of these exceptions.
                            if (applicationContext == null)
                            {
                                throw new IllegalArgumentException("Please provide a valid Context.");
                            }
                            else if (builder.c == null)
                            {
                                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                            }
                            else if (builder.a == null)
                            {
                                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                            }
                            else
                            {
                                builder.a.getClass();
                                BillingClientImpl client;
                                // builder.c is non-null in this branch, so the first pair is
                                // always the one used. builder.a() decides between r_2 and
                                // BillingClientImpl.
                                client = (builder.c != null) ? (builder.a() ? new r_2(builder.a, applicationContext, builder.c, builder) : new BillingClientImpl(builder.a, applicationContext, builder.c, builder)) : (builder.a() ? new r_2(builder.a, applicationContext, builder) : new BillingClientImpl(builder.a, applicationContext, builder));
                                manager.billingClient = client;
                                // connect() runs only after the new client is stored on the
                                // manager.
                                manager.connect();
                                this.billingManager.getClass();
                                // this.adManager is still null at this point, because it is
                                // assigned a few lines later. So destroyBannerAd only sets
                                // AdsManager.consentChecked, which later stops updateBannerAd and
                                // onAnswerButtonClicked from loading a banner.
                                if (BillingManager.isAnyPurchased(1))
                                {
                                    this.destroyBannerAd();
                                }

                                AdCooldown.getInstance();

                                com.bumptech.glide.AppState.getConfig().getClass();
                                this.adManager = new AdsManager(this, this.l);

                                AdsManager.observedState.e(this, new AdsInitListener(this, 1));
                                // Sets the timestamp to one minute after creation on the
                                // elapsedRealtime clock.
                                this.lastAdTime = SystemClock.elapsedRealtime() + 60000L;
                                getSharedPreferences("app_settings", 0).registerOnSharedPreferenceChangeListener(this);

                                // Registers the callback with this activity as owner, so it is
                                // tied to this activity's lifecycle.
                                this.backPressCallback = new g0_2(this, m().D() > 0);
                                g().a(this, this.backPressCallback);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null. The resource name of that id
        // goes into the message.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException(String.format("Missing required view with ID: %s", Arrays.copyOf(new Object[]{resourceName}, 1)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        FragmentManager supportFragmentManager = m();
        // Nothing is inflated while a fragment tagged "settings-fragment" exists and its t flag is
        // false. The method still returns true, so the menu stays empty on that screen.
        Fragment settingsFragment = supportFragmentManager.C("settings-fragment");

        if ((settingsFragment == null) || settingsFragment.t)
        {
            getMenuInflater().inflate(R.menu.options, menu);

            // When m().D() is 0, sound is forced into the toolbar, and theme and settings show
            // there when space allows.
            if (m().D() == 0)
            {
                MenuItem menuItem = menu.findItem(R.id.menu_sound);
                if (menuItem != null)
                {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
                menuItem = menu.findItem(R.id.menu_switch_theme);
                if (menuItem != null)
                {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
                menuItem = menu.findItem(R.id.menu_settings);
                if (menuItem != null)
                {
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }

            MenuItem languageItem = menu.findItem(R.id.menu_language);

            if (languageItem.hasSubMenu())
            {
                Menu subMenu = languageItem.getSubMenu();
                ProgressCardBinding language = com.bumptech.glide.AppState.getLanguageState();
                LanguageTag currentLanguage = (LanguageTag) language.m;

                // The current language gets order 1 and all others get 10, so it is listed first.
                // Each item's id is option.menuId, which onOptionsItemSelected finds again through
                // the SparseArray l.
                for (LanguageTag option : ((LanguageTag[]) language.j).clone())
                {
                    int order = (option == currentLanguage ? 1 : 10);

                    String label = option.name;
                    // A subtitle is appended in parentheses. For example, name "Português" with
                    // subtitle "Brasil" gives "Português (Brasil)".
                    if (option.subtitle != null)
                    {
                        label += (" (" + option.subtitle + ')');
                    }

                    subMenu.add(Menu.NONE, option.menuId, order, label)
                            .setIcon(option.icon);
                }
            }
        }
        return true;
    }

    @Override
    public final void onDestroy()
    {
        FragmentManager fm = m();
        // Mirrors the fm.l.add(this) in onCreate, so the FragmentManager no longer calls back into
        // a destroyed activity.
        ArrayList fragList = fm.l;
        if (fragList != null)
        {
            fragList.remove(this);
        }
        getSharedPreferences("app_settings", 0).unregisterOnSharedPreferenceChangeListener(this);
        EventBus eventBus = EventBus.getDefault();
        eventBus.unregister(this);
        this.adManager = null;
        this.billingManager = null;

        ((LinearLayout) binding.l).removeAllViews();
        binding = null;

        super.onDestroy();
    }

    @Override
    public void onGcButtonClicked(View view)
    {
        Runtime.getRuntime().gc();
    }

    @Override
    public void onMoreButtonClicked(View view)
    {
        // Shows DebugDialogFragment on the FragmentManager returned by m().
        new DebugDialogFragment().show(m());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        final int id = item.getItemId();
        // Language items are matched first, by looking the id up in the SparseArray l. Any id
        // found there goes to changeLanguage, whatever else it could match.
        SparseArray arr = (SparseArray) com.bumptech.glide.AppState.getLanguageState().l;

        if (arr.get(id) != null)
        {
            changeLanguage(id);
            return true;
        }

        if (id == R.id.menu_sound)
        {
            // After g_2.s(this), the icon is chosen from the fresh volume reading: above 0 means
            // sound on.
            com.bumptech.glide.g_2.s(this);
            item.setIcon(com.bumptech.glide.g_2.k(this, 1.0F) > 0.0F ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
            return true;
        }

        if (id == R.id.menu_switch_theme)
        {
            Resources resources = getResources();
            boolean isDarkTheme = ((resources != null) && ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES));

            SharedPreferences prefs = getSharedPreferences("app_settings", MODE_PRIVATE);
            if (prefs != null)
            {
                // Writes the opposite of the current night mode. For example, dark mode writes
                // "light". The visible switch happens in onSharedPreferenceChanged on the "theme"
                // key, since this is the same "app_settings" file. If prefs is null, control falls
                // through to the final return true.
                prefs.edit().putString("theme", isDarkTheme ? "light" : "dark").apply();
                return true;
            }
        }
        else if (id == R.id.menu_about)
        {
            FragmentManager fm = m();
            // The About screen is added only when fm.N() is false. The same tag is looked up
            // first, so a repeated tap adds no second copy. When either check fails, the item is
            // still consumed by the return true at the end.
            if (!fm.N())
            {
                if (fm.C("about-fragment") == null)
                {
                    fm = m();
                    {
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.j(R.id.container, new AboutFragment(), "about-fragment");
                        ft.c(null);
                        ft.p = true;
                        ft.e(false);
                    }
                    SoundPlayer.play(R.raw.button);
                    return true;
                }
            }
        }
        else if (id == R.id.menu_settings)
        {
            FragmentManager fm = m();
            // Same guard pattern as About, keyed on "settings-fragment". onCreateOptionsMenu
            // checks that same tag.
            if (!fm.N())
            {
                if (fm.C("settings-fragment") == null)
                {
                    fm = m();
                    {
                        BackStackRecord ft = new BackStackRecord(fm);
                        ft.j(R.id.container, new SettingsFragment(), "settings-fragment");
                        ft.c(null);
                        ft.p = true;
                        ft.e(false);
                    }
                    SoundPlayer.play(R.raw.button);
                    return true;
                }
            }
        }
        else if (id == R.id.menu_store)
        {
            FragmentManager fm = m();
            if (!fm.N())
            {
                // The store dialog is shown only when no fragment tagged "dialog" exists.
                if (fm.C("dialog") == null)
                {
                    StoreDialog.newInstance().show(m());
                    SoundPlayer.play(R.raw.button);
                    return true;
                }
            }
        }
        else if (id == android.R.id.home)
        {
            FragmentManager fm = m();
            // Up navigation calls fm.Q() and plays the click only when fm.N() is false. The item
            // counts as handled either way.
            if (!fm.N())
            {
                fm.Q();
                SoundPlayer.play(R.raw.button);
                return true;
            }
            return true;
        }
        else
        {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(@NonNull Menu menu)
    {
        final MenuItem soundItem = menu.findItem(R.id.menu_sound);

        if (soundItem != null)
        {
            // The checked state and icon both follow the volume reading: above 0 means sound on.
            boolean isSoundOn = com.bumptech.glide.g_2.k(this, 1f) > 0f;
            soundItem.setChecked(isSoundOn);
            soundItem.setIcon(isSoundOn ? R.drawable.icon_sound_on : R.drawable.icon_sound_off);
        }

        final MenuItem menuItem = menu.findItem(R.id.menu_switch_theme);
        if (menuItem != null)
        {
            Resources resources = getResources();
            boolean isDarkTheme = ((resources != null) && ((resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES));

            // The title names the theme the toggle would switch to. In night mode it shows the
            // light_theme string.
            menuItem.setTitle(isDarkTheme ? R.string.light_theme : R.string.dark_theme);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key)
    {
        // A null key is skipped. Android can deliver one when preferences are cleared.
        if (key != null)
        {
            if (key.equals("theme"))
            {
                SharedPreferences sharedPreferences = getSharedPreferences("app_settings", MODE_PRIVATE);
                String theme = sharedPreferences != null ? sharedPreferences.getString("theme", null) : null;
                // A missing value is treated as "default", which lands in the same branch as any
                // unrecognised string.
                if (theme == null)
                {
                    theme = "default";
                }

                // Maps "dark" to AppCompatDelegate.k(2) and "light" to k(1). Anything else goes to
                // k(-1).
                switch (theme)
                {
                    case "dark":
                    {
                        AppCompatDelegate.k(2);
                        break;
                    }
                    case "light":
                    {
                        AppCompatDelegate.k(1);
                        break;
                    }
                    default:
                    {
                        AppCompatDelegate.k(-1);
                        break;
                    }
                }
            }
            else if (key.equals("sound_volume"))
            {
                float volume = com.bumptech.glide.g_2.k(this, 1.0F);
                // The click plays only when setVolume reports a change and the new volume is above
                // 0. Moving to 0, or saving the same value again, stays silent. AdsManager gets
                // the same value either way.
                boolean changed = SoundPlayer.getInstance().setVolume(this, volume);
                AdsManager.setAppVolume(volume);
                if (changed && (volume > 0))
                {
                    SoundPlayer.play(R.raw.button);
                }
            }
        }
    }

    public final void changeLanguage(int id)
    {
        ProgressCardBinding language = com.bumptech.glide.AppState.getLanguageState();
        // An id missing from the SparseArray l falls back to i_2. Picking the language already in
        // use returns before anything is saved or recreated.
        LanguageTag newLanguage = (LanguageTag) ((SparseArray) language.l).get(id, language.i_2);

        if (language.m == newLanguage)
        {
            return;
        }

        language.m = newLanguage;
        SharedPreferences sharedPreferences = com.bumptech.glide.g_2.i(this);
        if (sharedPreferences != null)
        {
            // Stores the code together with "language-changed" = true. attachBaseContext needs
            // both before it trusts the saved code.
            sharedPreferences.edit().putString("language", newLanguage.code).putBoolean("language-changed", true).apply();
        }

        // The recreate reruns attachBaseContext, which is where the new locale is actually applied
        // to resources.
        recreate();
    }

    @Override
    public void onAnswerButtonClicked(View view)
    {
        final FragmentManager supportFragmentManager = m();
        Fragment fragment = supportFragmentManager.B(R.id.container);

        // With a QuizHostFragment in the container, the click auto-answers through its child, but
        // only when that child is a BaseQuizFragment. On any other screen it asks AdsManager to
        // load a banner, unless consentChecked is set or no manager exists.
        if (fragment instanceof quiz.QuizHostFragment)
        {
            ChildQuizFragment childQuiz = ((QuizHostFragment) fragment).getChildQuizFragment();
            if (childQuiz instanceof BaseQuizFragment)
            {
                BaseQuizFragment quizFragment = ((BaseQuizFragment) childQuiz);
                quizFragment.onAutoAnswer();
            }
        }
        else
        {
            if (!AdsManager.consentChecked)
            {
                final AdsManager adsManager = this.adManager;
                if (adsManager != null)
                {
                    adsManager.loadBanner();
                }
            }
        }
    }

    @Override
    public final void showProgressBar(boolean showProgress)
    {
        ProgressCardBinding binding;
        // After onDestroy the binding is null and the call does nothing.
        if ((binding = this.binding) == null)
        {
            return;
        }

        // Exactly one of the line view and the progress bar is visible after every call.
        if (showProgress)
        {
            ((View) binding.j).setVisibility(View.GONE);
            ((ProgressBar) binding.k).setVisibility(View.VISIBLE);
        }
        else
        {
            ((ProgressBar) binding.k).setVisibility(View.GONE);
            ((View) binding.j).setVisibility(View.VISIBLE);
        }
    }

    public final void updateBannerAd()
    {
        // A banner is touched only when the binding exists, an AdsManager exists, mobileAdsReady
        // is true, consentChecked is false and adWidthOffset is at least 0. The banner is created
        // once and cached in adsManager.banner. Later calls only resync its parent's horizontal
        // padding.
        if (this.binding != null)
        {
            final AdsManager adsManager = this.adManager;
            if ((adsManager != null) && AdsManager.mobileAdsReady.get())
            {
                if (!AdsManager.consentChecked)
                {
                    int widthOffset = this.adWidthOffset;

                    if (widthOffset >= 0)
                    {
                        {
                            View view = adsManager.banner;

                            if (view == null)
                            {
                                if (view == null)
                                {
                                    Activity activity = AdsManager.getCurrentActivity();
                                    if (activity == null)
                                    {
                                        view = null;
                                    }
                                    else
                                    {
                                        final AdView banner;
                                        adsManager.banner = banner = new AdView(activity.getApplicationContext());
                                        com.bumptech.glide.AppState.getConfig().getClass();
                                        banner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                                        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                                        int adWidth;
                                        int widthPixels = displayMetrics.widthPixels;
                                        int calculatedHeight;
                                        DisplayMetrics metrics;
                                        // On API 30 and up, the current window bounds replace the
                                        // display width, so split-screen or windowed layouts get
                                        // the real width.
                                        if (Build.VERSION.SDK_INT >= 30)
                                        {
                                            Rect bounds = activity.getWindowManager().getCurrentWindowMetrics().getBounds();
                                            widthPixels = bounds.width();
                                        }
                                        // Converts the pixel width to dp. For example, 1080 px
                                        // with offset 0 at density 2.75 gives 392.7, which
                                        // truncates to 392 dp.
                                        adWidth = (int) ((widthPixels - widthOffset) / displayMetrics.density);

                                        // If we can't determine the screen height dynamically, get a
                                        // fixed-size banner.
                                        AdSize adSize = AdSize.i;
                                        int heightDp = -1;
                                        {
                                            ct0 adConfiguration = q5.e_2.b;
                                            Context context = activity.getApplicationContext();
                                            Context orig = context != null ? context : activity;
                                            Resources resources;
                                            {
                                                resources = orig.getResources();
                                                if ((resources != null) && ((metrics = resources.getDisplayMetrics()) != null) && (resources.getConfiguration() != null))
                                                {
                                                    // Screen height in dp, rounded. For example, 2340 px
                                                    // at density 2.75 gives 851.
                                                    calculatedHeight = Math.round(metrics.heightPixels / metrics.density);
                                                }
                                                else
                                                {
                                                    calculatedHeight = -1;
                                                }
                                                heightDp = calculatedHeight;
                                            }

                                            // The height is -1 only when resources, display
                                            // metrics or configuration were missing. That path
                                            // takes AdSize.k, which the check after this block
                                            // turns back into AdSize.i.
                                            if (heightDp == -1)
                                            {
                                                adSize = AdSize.k;
                                            }
                                            else
                                            {
                                                // The cap is 15% of the screen height, but never
                                                // more than 90 dp. With 851 dp, 15% is 128, so the
                                                // cap is 90.
                                                int maxHeight = Math.min(90, Math.round(heightDp * 0.15f));

                                                // The height follows width bands. Above 655 dp it
                                                // scales the 728x90 ratio; 633 to 655 gives 81; 527
                                                // to 632 scales 468x60; 433 to 526 gives 68;
                                                // anything narrower scales 320x50. For example, 392
                                                // dp gives round(61.25) = 61, and 700 dp gives
                                                // round(86.5) = 87.
                                                int bannerHeight =
                                                        Math.min((adWidth > 655) ? Math.round(adWidth / 728f * 90) :
                                                                (adWidth > 632) ? 81 :
                                                                        (adWidth > 526) ? Math.round(adWidth / 468f * 60) :
                                                                                (adWidth > 432) ? 68 :
                                                                                        Math.round(adWidth / 320f * 50), maxHeight);
                                                // After the cap, the height is raised to at least
                                                // 50. A 392-dp width at 851 dp screen height ends as
                                                // 392x61.
                                                adSize = new AdSize(adWidth, Math.max(bannerHeight, 50));
                                            }

                                            adSize.d = true;
                                        }

                                        if (AdSize.k.equals(adSize))
                                        {
                                            adSize = AdSize.i;
                                        }

                                        adsManager.bannerRetries = adSize.a(activity);
                                        banner.setAdSize(adSize);

                                        final BannerAdListener listener = new BannerAdListener(adsManager);
                                        banner.setAdListener(listener);
                                        view = banner;
                                    }
                                }

                                // The banner is attached only when it has no parent yet. The
                                // container is emptied first, so it never holds two views. The
                                // banner fills the width, wraps its height and sits below the
                                // top-margin dimension.
                                if ((view != null) && (this.binding != null) && (view.getParent() == null))
                                {
                                    int marginTop = getResources().getDimensionPixelSize(R.dimen.ad_banner_top_margin);

                                    ((FrameLayout) this.binding.i_2).removeAllViews();
                                    ((FrameLayout) this.binding.i_2).setPadding(paddingLeft, 0, paddingRight, 0);
                                    {
                                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                                        {
                                            layoutParams.topMargin = marginTop;
                                        }
                                        ((FrameLayout) this.binding.i_2).addView(view, layoutParams);
                                    }
                                }

                                adsManager.loadBanner();
                            }
                            else
                            {
                                // For an existing banner, only the left and right padding of its
                                // parent is updated, and only when it differs. Top and bottom
                                // padding are kept.
                                if ((this.binding != null) && (view.getParent() != null))
                                {
                                    ViewParent parent = view.getParent();
                                    if (parent instanceof View)
                                    {
                                        View parentView = (View) parent;
                                        if ((parentView.getPaddingLeft() != paddingLeft) || (parentView.getPaddingRight() != paddingRight))
                                        {
                                            parentView.setPadding(paddingLeft, parentView.getPaddingTop(), paddingRight, parentView.getPaddingBottom());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final void destroyBannerAd()
    {
        // Setting consentChecked first stops updateBannerAd and onAnswerButtonClicked from loading
        // a banner, even when no AdsManager exists yet, as during onCreate.
        AdsManager.consentChecked = true;
        final AdsManager adsManager = this.adManager;

        if (adsManager != null)
        {
            AdsManager.consentChecked = true;
            View view = adsManager.banner;

            // The banner is removed from its container before a() is called and the reference is
            // cleared. The next updateBannerAd would then build a new one, if the flag allowed it.
            if (view != null)
            {
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup)
                {
                    ((ViewGroup) parent).removeView(adsManager.banner);
                }

                // Destroy the AdView.
                BaseAdView banner = adsManager.banner;
                if (banner != null)
                {
                    banner.a();
                    adsManager.banner = null;
                }
            }

            // Drops the cached interstitial slot and the callback, then clears the static slot
            // cache shared through InterstitialLoader.
            InterstitialLoader adListener = adsManager.interstitialLoader;
            if (adListener.cachedSlot != null)
            {
                adListener.cachedSlot = null;
            }
            adListener.callback = null;

            InterstitialLoader.slotCache.clear();
        }
    }

    public final void showMainMenu()
    {
        // The pop to the "main-menu-transaction" entry is requested only when m().N() is false.
        if (!m().N())
        {
            final FragmentManager fm = m();
            fm.w(new PopBackStackState(fm, "main-menu-transaction", -1, 1), false);
        }
    }

    public final void updateCurrentGroupName()
    {
        // Called from onCreate and on every back-stack change, so the name tracks the fragment now
        // in the container.
        final Fragment fragment = m().B(R.id.container);
        if (fragment instanceof CardData)
        {
            CardData card = (CardData) fragment;
            {
                this.currentGroupName = card.getAnswer();
            }
        }
        else
        {
            this.currentGroupName = null;
        }
    }

    @Override
    public final void onBackStackChanged()
    {
        // The title and up arrow follow the screen now shown, and a back press pops the back stack
        // while it has entries; at the root it leaves the app.
        updateToolbar();
        updateCurrentGroupName();
        this.backPressCallback.setEnabled(m().D() > 0);
    }

    public final void updateToolbar()
    {
        // Whether m().D() is positive is passed to actionBar.u. A non-CardData fragment gets only
        // this step and the menu refresh.
        boolean isSubMenu = m().D() > 0;
        ActionBar actionBar = l();

        if (actionBar != null)
        {
            actionBar.u(isSubMenu);

            final Fragment fragment = m().B(R.id.container);

            if (fragment instanceof CardData)
            {
                CardData card = (CardData) fragment;
                int level = card.getLevel();
                {
                    // A non-zero level from the card is passed to actionBar.x. A level of 0 calls
                    // y(null) instead.
                    if (level != 0)
                    {
                        actionBar.x(level);
                    }
                    else
                    {
                        actionBar.y(null);
                    }
                }

                // Cards that are not answerable lose any custom toolbar view. Cards that are not
                // images get the line view back in place of the progress bar.
                if (!card.isAnswerable())
                {
                    setCustomToolbarView(null, 0);
                }

                if (!card.isImage())
                {
                    showProgressBar(false);
                }
            }
            // Rebuilds the options menu, so onCreateOptionsMenu re-applies the m().D() == 0 item
            // placement and the settings-fragment check.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final void setCustomToolbarView(BoundedLinearLayout layout, int layoutGravity)
    {
        // The toolbar holds at most one custom view, found by R.id.custom_view. Any old one is
        // removed first, and a null layout simply clears it.
        if (this.binding != null)
        {
            View toolbarChild = ((Toolbar) this.binding.m).findViewById(R.id.custom_view);
            if (toolbarChild != null)
            {
                ((Toolbar) this.binding.m).removeView(toolbarChild);
            }

            if (layout != null)
            {
                // Giving the new layout R.id.custom_view is what lets the next call find and
                // remove it.
                layout.setId(R.id.custom_view);
                x2_2 layoutParams = new x2_2(-1, -1);
                layoutParams.b = 0;
                // The requested gravity goes into the params' a field, and b is set to 0 before
                // the layout is added to the toolbar.
                layoutParams.a = layoutGravity;
                ((Toolbar) this.binding.m).addView(layout, layoutParams);
            }
        }
    }
}
