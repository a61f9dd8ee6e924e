// Stand-in for androidx.lifecycle MediatorLiveData.Source (obfuscated c0_2): observes the source
// live data i for a mediator and hands each value to the mediator's observer j.
package androidx.lifecycle;

public class c0_2 implements f0_2 {
    public final e0_2 i;
    public final f0_2 j;

    public c0_2(e0_2 source, f0_2 observer) {
        i = source;
        j = observer;
    }

    @Override
    public void u(Object value) {
        j.u(value);
    }
}
