// Stand-in for androidx.viewpager2 ViewPager2.OnPageChangeCallback (obfuscated g2.i):
// a = onPageScrollStateChanged, b = onPageScrolled, c = onPageSelected; each does nothing unless
// overridden.
package g2;

public abstract class i {
    public void a(int state) {
    }

    public void b(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void c(int position) {
    }
}
