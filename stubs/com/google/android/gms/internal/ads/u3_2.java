// Stand-in for androidx.appcompat.app.AlertDialog.Builder (obfuscated u3_2): k = its AlertParams,
// b() = create, which hands the params on to the framework's AlertDialog.Builder.
package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;

import app.ui.AlertParams;

public final class u3_2 {
    public final Object k;

    public u3_2(Context context) {
        k = new AlertParams(context);
    }

    public AlertDialog b() {
        AlertParams params = (AlertParams) k;
        AlertDialog.Builder builder = new AlertDialog.Builder(params.context).setTitle(params.title);
        if (params.adapter != null) {
            builder.setAdapter(params.adapter, params.itemClickListener);
        }
        if (params.negativeButtonText != null) {
            builder.setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        }
        return builder.create();
    }
}
