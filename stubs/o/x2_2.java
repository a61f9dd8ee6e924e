// Stand-in for androidx.appcompat Toolbar.LayoutParams (obfuscated o.x2_2): a = gravity, b = view
// type (0 = custom view).
package o;

public class x2_2 extends android.widget.Toolbar.LayoutParams {
    public int a;
    public int b;

    public x2_2(int width, int height) {
        super(width, height);
    }
}
