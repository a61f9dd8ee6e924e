// Stand-in for androidx.recyclerview DividerItemDecoration (as recycler.ItemDivider): the theme's
// list divider, drawn between the items of the list it is added to (RecyclerView.h).
package recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class ItemDivider {
    public final Drawable drawable;

    public ItemDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        drawable = a.getDrawable(0);
        a.recycle();
    }
}
