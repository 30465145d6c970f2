/*
 * Emits "Purchase email" at w_2.m1(12). Its color is ThemeKt.getTextSecondary passed with 0.7f
 * through s_2.b, computed anew on each run.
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

final class ComposableSingletons$PricingScreenKt$4 extends i_2 implements e_2 {
    public static final ComposableSingletons$PricingScreenKt$4 INSTANCE = new ComposableSingletons$PricingScreenKt$4();

    public ComposableSingletons$PricingScreenKt$4() {
        super(2);
    }

    @Override // h2.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((p_2) obj, ((Number) obj2).intValue());
        return l_2.a;
    }

    public final void invoke(p_2 composer, int changed) {
        // The early return needs changed & 11 to equal 2 and H() to hold. For example, 3 & 11 = 3
        // draws.
        if ((changed & 11) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        E3.Text__4IGK_g("Purchase email", null, s_2.b(ThemeKt.getTextSecondary(composer, 0), 0.7f), w_2.m1(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
    }
}
