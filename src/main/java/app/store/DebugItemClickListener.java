/*
 * Applies a language picked from the list: the adapter item at the tapped position is read as a
 * LanguageTag, and when it is non-null and the fragment's activity is a MainActivity, the
 * fragment's k0(true, false) runs before changeLanguage gets the tag's patch; otherwise the tap
 * does nothing.
 */
package app.store;

import android.content.DialogInterface;

import app.main.LanguageTag;
import app.main.MainActivity;

public final class DebugItemClickListener implements DialogInterface.OnClickListener {

    public final LanguageDialogFragment dialog;

    public final LanguageAdapter adapter;

    public DebugItemClickListener(LanguageDialogFragment dialog, LanguageAdapter adapter) {
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final LanguageTag data = (LanguageTag)adapter.getItem(which);
        if(data != null) {
            // this.dialog is the fragment field; the DialogInterface parameter of the same name is
            // unused.
            LanguageDialogFragment dialogFragment = (LanguageDialogFragment)
                    this.dialog;
            if(dialogFragment.x() instanceof MainActivity) {
                dialogFragment.k0(true, false);
                ((MainActivity)dialogFragment.x()).changeLanguage(data.patch);
            }
        }
    }

}
