// Stand-in for androidx.lifecycle ViewModel (obfuscated y0_2): state kept by a ViewModelProvider
// (a1_2) for its owner.
package androidx.lifecycle;

public abstract class y0_2 {
}
