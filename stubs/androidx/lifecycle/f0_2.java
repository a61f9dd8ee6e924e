// Stand-in for androidx.lifecycle Observer (obfuscated f0_2): u = onChanged.
package androidx.lifecycle;

public interface f0_2 {
    void u(Object value);
}
