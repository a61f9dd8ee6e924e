/*
 * Event with an optional config and a forceInit flag, posted by AdsInitTask after init.
 */
package ads;

import e8.u_2;

public final class InitRequest {
    public final u_2 config;
    public final boolean forceInit;

    public InitRequest(final u_2 config, final boolean forceInit) {
        this.config = config;
        this.forceInit = forceInit;
    }
}
