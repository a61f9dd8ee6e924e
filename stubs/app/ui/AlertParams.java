// Stand-in for androidx.appcompat AlertController.AlertParams: what an alert dialog builder
// (com.google.android.gms.internal.ads.u3_2) collects before it creates the dialog.
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener itemClickListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
