// Stand-in for a font-loaded callback (obfuscated j4_2, ResourcesCompat.FontCallback): b is told the
// loaded typeface.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

public abstract class j4_2 {
    public abstract void b(Typeface typeface);
}
