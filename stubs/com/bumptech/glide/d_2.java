// Stand-in for androidx.viewbinding ViewBindings (as com.bumptech.glide.d_2): e = findChildViewById,
// the view with the id among the root's children (not the root itself).
package com.bumptech.glide;

import android.view.View;
import android.view.ViewGroup;

public class d_2 {
    public static View e(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
