package resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;

/** Resource lookups for the app's views, and the link opener. */
public final class ColorStateLists {
    private ColorStateLists() {
    }

    public static Drawable getDrawable(Context context, int id) {
        // Resolved with this context's theme.
        return context.getDrawable(id);
    }

    public static ColorStateList get(Context context, int id) {
        return context.getColorStateList(id);
    }

    /** Opens an e-mail to the developers, with the app's name as its subject. */
    public static void contactDevelopers(Activity activity) {
        // ACTION_SENDTO with a mailto address is answered only by mail apps; the address comes
        // from the string resources.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(com.dralerex.elements.R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.dralerex.elements.R.string.app_name));
        activity.startActivity(intent);
    }

    /** Shows the message briefly over the activity. */
    public static void showMessage(Activity activity, String message) {
        // Uses the long toast duration.
        android.widget.Toast.makeText(activity, message, android.widget.Toast.LENGTH_LONG).show();
    }

    /** Opens the url in the browser. */
    public static void open(Activity activity, String url) {
        // The url must carry its scheme (for example https) for a browser to take the intent.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
