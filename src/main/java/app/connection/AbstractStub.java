package app.connection;

/**
 * Abstract base for stubs implementing ServiceStub.
 */
public abstract class AbstractStub extends com.google.android.gms.internal.play_billing.d_2 implements ServiceStub {
    /**
     * Constant version value for stubs.
     */
    public static final int version = 0;

    protected AbstractStub() {
        // The base class is built with argument 0 for every stub.
        super(0);
    }
}
