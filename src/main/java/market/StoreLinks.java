package market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens an app's page in the app store, or on the store's web site when no store app is there. */
public final class StoreLinks {
    private StoreLinks() {
    }

    public static void openAppPage(Activity activity, String packageName) {
        try {
            // A market: link needs a store app; without one, ActivityNotFoundException sends the
            // user to the web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // This start is not caught, so with no app able to open it, the exception reaches the
            // caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
