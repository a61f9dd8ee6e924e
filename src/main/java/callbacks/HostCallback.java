package callbacks;

/** A callback that keeps the object it reports to. */
public class HostCallback {
    public final Object host;

    /**
     * host is fixed at construction and never changes.
     */
    public HostCallback(Object host) {
        this.host = host;
    }
}
