/*
 * Activity subclass that fills two statics before the base onCreate runs: a number format for the
 * chosen locale and the element colour array. After the base setup it enlarges Glide's SizedCache
 * to 1.5 times its initial maximum, trims the cache to that size, and applies the same 1.5 factor
 * to a second Glide component.
 */
package com.dralerex.elements;

import android.os.Bundle;

import app.main.LanguageTag;

import cache.SizedCache;
import cache.ThreadChecks;

import com.bumptech.glide.c_2;
import com.bumptech.glide.AppState;

import java.text.NumberFormat;
import java.util.Locale;

import ui.LocaleNumberFormat;

public class MainActivity extends app.main.MainActivity
{
    public MainActivity()
    {
        adWidthOffset = -1;
        paddingLeft = 0;
        paddingRight = 0;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        LanguageTag localeSetting = ((LanguageTag) AppState.getLanguageState().m);
        // A stored LanguageTag wins; with none set, the device's default locale is used.
        LocaleNumberFormat format = new LocaleNumberFormat((localeSetting != null ? localeSetting.locale : Locale.getDefault()));
        numberFormat = format;
        MainActivity.elementColors = getResources().getIntArray(R.array.elementColors);
        super.onCreate(bundle);
        c_2 glide = c_2.b(MainActivity.this);
        glide.getClass();
        ThreadChecks.assertMainThread();
        SizedCache cache = glide.j;
        synchronized (cache)
        {
            // Both the new limit and the trim happen under the cache's lock. For example, an
            // initial maximum of 100 becomes Math.round(150.0F) = 150, and trimToSize then cuts
            // the cache down to that bound.
            cache.trimToSize(cache.maxSize = Math.round(cache.initialMaxSize * 1.5F));
        }
        glide.i.scaleSize(1.5F);
    }

    /**
     * Defaults that hold until onCreate runs: nine zero colours and the default locale's number
     * format.
     */
    public static int[] elementColors = new int[9];
    public static NumberFormat numberFormat = NumberFormat.getNumberInstance();
}
