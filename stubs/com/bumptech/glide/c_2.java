// Stand-in for Glide (obfuscated com.bumptech.glide.c_2): b(context) = get, the one loader of the
// app; j = its memory cache, i = its bitmap pool, m = its request-manager retriever
// (m.c(activity) = the activity's request manager, whose o(resId) = load).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import cache.SizedCache;

public class c_2 {
    /** RequestManager: starts loads for one activity. */
    public static final class RequestManager {
        final Context context;
        final c_2 glide;

        RequestManager(Context context, c_2 glide) {
            this.context = context;
            this.glide = glide;
        }

        public o_2 o(int resId) {
            return new o_2(this, resId);
        }
    }

    /** RequestManagerRetriever: c = get(activity). */
    public final class RequestManagerRetriever {
        public RequestManager c(Activity activity) {
            return new RequestManager(activity, c_2.this);
        }
    }

    private static c_2 glide;

    public final SizedCache j;
    public final SizedCache i;
    public final RequestManagerRetriever m = new RequestManagerRetriever();

    private c_2(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        long screenBytes = 4L * metrics.widthPixels * metrics.heightPixels;
        j = new SizedCache(2 * screenBytes);
        i = new SizedCache(4 * screenBytes);
    }

    public static synchronized c_2 b(Context context) {
        if (glide == null) {
            glide = new c_2(context.getApplicationContext());
        }
        return glide;
    }
}
