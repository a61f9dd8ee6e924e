package com.dralerex.elements;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dralerex.quiz.views.Label;
import com.dralerex.quiz.views.ScalableTextView;

import java.util.ArrayList;
import java.util.List;

import ads.AppOpenManager;
import ads.ConsentOwner;
import app.modes.ModeFactory;
import app.store.MultipleModeBinding;
import audio.SoundEffects;
import services.AppServices;
import ui.ClickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shared test driver: starts the app as Android does (the manifest's application, then the
 * launcher activity), taps views by their text through their real click listeners, presses back
 * and the toolbar's up arrow, and lets the main looper run after each step.
 */
public final class AppDriver {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private AppDriver(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * Starts the app in a new process: the manifest's application (MainApplication) starts, then
     * the launcher activity is created, started, resumed and shown; then idles.
     */
    public static AppDriver start() {
        newProcess();
        // setup() creates, starts, resumes and shows the activity. The idle after it runs what
        // those steps posted.
        AppDriver driver = new AppDriver(Robolectric.buildActivity(MainActivity.class).setup());
        driver.idle();
        return driver;
    }

    /** Leaves the app and starts it again in a new process; what the app saved stays. */
    public AppDriver restart() {
        // The old activity is destroyed before newProcess clears the singletons it may still use.
        finish();
        return start();
    }

    /** Runs what is queued on the main looper. */
    public AppDriver idle() {
        // The main looper is paused under Robolectric: without this, posted work such as fragment
        // transactions never runs.
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    /**
     * The shown view (TextView, ScalableTextView or Label) whose text is exactly {@code text};
     * fails listing the texts on screen.
     */
    public View find(String text) {
        View found = findIn(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("No view shows \"" + text + "\"; on screen: " + texts());
        }
        return found;
    }

    /** Whether a shown view has exactly this text. */
    public boolean shows(String text) {
        return findIn(activity.getWindow().getDecorView(), text) != null;
    }

    /**
     * Taps the view that shows {@code text}: the nearest view with a click listener, looked for
     * in the text's ancestors and, inside each ancestor, among its descendants (a menu button row
     * takes taps on its icon). Then idles.
     */
    public AppDriver tap(String text) {
        View view = find(text);
        View target = null;
        // At each ancestor, its own listener wins; otherwise the first shown descendant with one,
        // depth-first. The walk ends at the decor view, whose parent is not a View. A wide
        // ancestor can therefore yield a sibling's button.
        for (View v = view; v != null && target == null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            target = v.hasOnClickListeners() ? v : clickableIn(v);
        }
        if (target == null) {
            throw new AssertionError("Nothing takes a tap on \"" + text + "\"");
        }
        target.performClick();
        return idle();
    }

    /** The system back button, then idles. */
    public AppDriver back() {
        activity.onBackPressed();
        return idle();
    }

    /** The toolbar's up arrow, then idles; fails when the arrow is not shown. */
    public AppDriver up() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The up arrow is the shown ImageButton drawing the toolbar's navigation icon. With no
            // navigation icon there is no arrow, even if an ImageButton is present.
            if (child instanceof ImageButton && child.isShown() && toolbar.getNavigationIcon() != null
                    && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return idle();
            }
        }
        throw new AssertionError("No up arrow on the toolbar");
    }

    /** The action bar's title. */
    public String title() {
        CharSequence title = activity.getActionBar().getTitle();
        // The action bar may have no title; null is returned then rather than "null".
        return title != null ? title.toString() : null;
    }

    /** Whether the action bar shows the up arrow. */
    public boolean upShown() {
        return (activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** The fragment shown in the activity's container. */
    public b1.Fragment screen() {
        return activity.m().B(R.id.container);
    }

    /** The texts of the shown views, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Destroys the activity, as leaving the app does. */
    public void finish() {
        // Lifecycle order matters: destroy is only valid after pause and stop.
        controller.pause().stop().destroy();
        idle();
    }

    /** The text a view shows: a TextView's, a ScalableTextView's or a Label's; null for others. */
    public static String textOf(View view) {
        // ScalableTextView and Label are not TextViews, so each is read by its own accessor. Any
        // other view counts as textless.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof ScalableTextView ? ((ScalableTextView) view).getText()
                : view instanceof Label ? ((Label) view).text : null;
        return text != null ? text.toString() : null;
    }

    /**
     * The JVM runs every test's app: clears what a new process starts without (the singletons
     * MainApplication makes only when missing, the loaded modes, the tap lock) and starts the
     * application again.
     */
    private static void newProcess() {
        // Statics outlive a test in the shared JVM. MainApplication makes these only when null, so
        // they must be cleared first or the new start would reuse the last test's objects.
        AppServices.instance = null;
        MultipleModeBinding.instance = null;
        ConsentOwner.instance = null;
        AppOpenManager.instance = null;
        SoundEffects.instance = null;
        ModeFactory.modeCache.clear();
        // A tap lock left set by the last test would swallow the first tap of the next.
        ClickAdapter.enabled = true;
        // a new process has its own event bus: screens of earlier runs hear no more events
        ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The same Application object runs onCreate again, rebuilding everything cleared above.
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static View findIn(View view, String text) {
        if (view.isShown() && text.equals(textOf(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findIn(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickableIn(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only shown children count, so a hidden button inside the row is never tapped.
                if (child.isShown() && child.hasOnClickListeners()) {
                    return child;
                }
                View inner = clickableIn(child);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        String text = textOf(view);
        // Empty and hidden texts are left out, so the list holds only words a user sees.
        if (text != null && view.isShown() && !text.isEmpty()) {
            texts.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
