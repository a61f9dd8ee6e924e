// Stand-in for androidx.viewpager2 FragmentStateAdapter.FragmentMaxLifecycleEnforcer (obfuscated
// lt1): b(dataSetChanged) = updateFragmentMaxLifecycle. The stand-in pager (ViewPager2) shows
// views, not fragments, so there is no page fragment whose lifecycle it would cap.
package com.google.android.gms.internal.ads;

public class lt1 {
    public void b(boolean dataSetChanged) {
    }
}
