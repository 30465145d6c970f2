/*
 * Emits the "📸" glyph with w_2.m1(20) in the fourth slot and 0L in the color slot, passing no
 * theme color.
 */
package com.norrinex.easyinterview.ui;

import F.E3;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z1.w_2;

import h2.e_2;

import i2.i_2;

final class ComposableSingletons$SessionScreenKt$2 extends i_2 implements e_2 {
    public static final ComposableSingletons$SessionScreenKt$2 INSTANCE = new ComposableSingletons$SessionScreenKt$2();

    public ComposableSingletons$SessionScreenKt$2() {
        super(2);
    }

    @Override // h2.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((p_2) obj, ((Number) obj2).intValue());
        return l_2.a;
    }

    public final void invoke(p_2 composer, int changed) {
        // The early return needs changed & 11 to equal 2 and H() to hold. For example, 10 & 11 =
        // 10 draws.
        if ((changed & 11) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        E3.Text__4IGK_g("📸", null, 0L, w_2.m1(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
    }
}
