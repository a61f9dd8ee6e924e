// Stand-in for Glide's RequestBuilder (obfuscated com.bumptech.glide.o_2): a load of a drawable
// resource; F = transition (f4.b_2), A = into(ImageView): the drawable (from the memory cache or
// the resources) is put into the view, with the transition's fade where one is set.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class o_2 {
    private final c_2.RequestManager manager;
    private final int resId;
    private f4.b_2 transition;

    o_2(c_2.RequestManager manager, int resId) {
        this.manager = manager;
        this.resId = resId;
    }

    public Object m() {
        return this;
    }

    public o_2 F(f4.b_2 options) {
        transition = options;
        return this;
    }

    public void A(ImageView view) {
        cache.ThreadChecks.assertMainThread();
        Drawable drawable = manager.glide.j.get(resId);
        boolean cached = drawable != null;
        if (!cached) {
            drawable = manager.context.getDrawable(resId);
            manager.glide.j.put(resId, drawable);
        }
        view.setImageDrawable(drawable);
        if (!cached && transition != null && transition.i != null) {
            transition.i.animate(view);
        }
    }
}
