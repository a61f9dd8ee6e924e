// Stand-in for androidx.activity EdgeToEdge: a = the default light scrim, b = the default dark
// scrim of the navigation bar.
package c;

import android.graphics.Color;

public class EdgeToEdge {
    public static final int a = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}
