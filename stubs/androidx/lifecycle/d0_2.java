// Stand-in for androidx.lifecycle MediatorLiveData (obfuscated d0_2): live data that listens to
// its sources (l, a q.f_2 of source -> c0_2) while it has active observers itself.
package androidx.lifecycle;

public class d0_2<T> extends e0_2<T> {
    public q.f_2 l;

    public d0_2() {
    }

    public d0_2(T value) {
        super(value);
    }

    @Override
    protected void onActive() {
        for (q.c_2 entry = l != null ? l.i : null; entry != null; entry = entry.k) {
            c0_2 source = (c0_2) entry.j;
            source.i.f(source);
        }
    }

    @Override
    protected void onInactive() {
        for (q.c_2 entry = l != null ? l.i : null; entry != null; entry = entry.k) {
            c0_2 source = (c0_2) entry.j;
            source.i.removeObserver(source);
        }
    }
}
