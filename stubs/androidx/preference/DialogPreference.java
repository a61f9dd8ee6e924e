// Stand-in for androidx.preference.DialogPreference: a preference whose click, unless the fragment
// handles it in n0, asks the fragment to show its dialog (m0).
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class DialogPreference extends Preference {
    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void performClick() {
        if (!fragment.n0(this)) {
            fragment.m0(this);
        }
    }
}
