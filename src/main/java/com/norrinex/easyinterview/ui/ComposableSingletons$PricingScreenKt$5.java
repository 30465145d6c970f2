/*
 * Emits the license key prompt with the secondary theme color passed with 0.7f through s_2.b. It
 * uses w_2.m1(11), one step below the 12 of the purchase email prompt.
 */
package com.norrinex.easyinterview.ui;

import F.E3;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z.s_2;

import Z1.w_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.e_2;

import i2.i_2;

final class ComposableSingletons$PricingScreenKt$5 extends i_2 implements e_2 {
    public static final ComposableSingletons$PricingScreenKt$5 INSTANCE = new ComposableSingletons$PricingScreenKt$5();

    public ComposableSingletons$PricingScreenKt$5() {
        super(2);
    }

    @Override // h2.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((p_2) obj, ((Number) obj2).intValue());
        return l_2.a;
    }

    public final void invoke(p_2 composer, int changed) {
        // Returns early only when changed & 11 equals 2 and H() holds. For example, 2 may skip,
        // while 8 & 11 = 8 draws.
        if ((changed & 11) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        E3.Text__4IGK_g("License key (EMI-XXXX-XXXX-XXXX)", null, s_2.b(ThemeKt.getTextSecondary(composer, 0), 0.7f), w_2.m1(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
    }
}
