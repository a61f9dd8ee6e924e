// Stand-in for Kotlin's Ref.BooleanRef (obfuscated t7.j_2): a mutable boolean i.
package t7;

public class j_2 {
    public boolean i;
}
