// Stand-in for Glide's DrawableTransitionOptions (obfuscated f4.b_2): i = the transition factory.
package f4;

public class b_2 {
    public a4.b_2 i;
}
