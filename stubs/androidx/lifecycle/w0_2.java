// Stand-in for the androidx.lifecycle distinctUntilChanged function (obfuscated w0_2): sets the
// mediator's value the first time and whenever the source value differs from the current one.
package androidx.lifecycle;

public class w0_2 implements f0_2 {
    private final d0_2 mediator;
    private final kotlin.jvm.internal.Ref.BooleanRef firstTime;

    public w0_2(d0_2 mediator, kotlin.jvm.internal.Ref.BooleanRef firstTime) {
        this.mediator = mediator;
        this.firstTime = firstTime;
    }

    @Override
    public void u(Object value) {
        Object previous = mediator.d();
        if (firstTime.element || (previous == null && value != null) || (previous != null && !previous.equals(value))) {
            firstTime.element = false;
            mediator.k(value);
        }
    }
}
