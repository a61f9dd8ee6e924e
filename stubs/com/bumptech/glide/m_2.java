// Stand-in for Play Billing's BillingFlowParams (obfuscated com.bumptech.glide.m_2): the products to
// buy (k, ProductParams), update params (j), extra list (l) and the flag i_2.
package com.bumptech.glide;

import java.util.ArrayList;
import java.util.List;

import params.UpdateParams;

public final class m_2 {
    public boolean i_2;
    public UpdateParams j;
    public List k;
    public ArrayList l;

    public m_2(int kind) {
    }
}
