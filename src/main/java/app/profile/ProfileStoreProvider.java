/*
 * Returns one cached ProfileStore wrapper. It throws m_2.a() whenever m_2.g.b() is false, before
 * any caching happens.
 */
package app.profile;

import androidx.webkit.ProfileStore;

import i2.h_2;
import i2.m_2;
import i2.n_2;

public abstract class ProfileStoreProvider {
    public static ProfileStore getProfileStore() {
        if (!m_2.g.b()) {
            throw m_2.a();
        }
        // Created lazily on first access and cached afterwards.
        if (h_2.b == null) {
            h_2.b = new h_2(n_2.a.getProfileStore());
        }
        return h_2.b;
    }
}
