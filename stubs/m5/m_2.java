// Stand-in for the Mobile Ads SDK's client builder (obfuscated m5.m_2): d(context, remote) gives
// the SDK client (m5.h1_2).
package m5;

import android.content.Context;

public final class m_2 {
    public m_2(o_2 factory, Context context) {
    }

    public Object d(Context context, boolean remote) {
        return new h1_2();
    }
}
