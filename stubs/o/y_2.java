// Stand-in for androidx.appcompat AppCompatImageView (obfuscated o.y_2): an ImageView.
package o;

import android.content.Context;

public class y_2 extends android.widget.ImageView {
    public y_2(Context context) {
        super(context);
    }
}
