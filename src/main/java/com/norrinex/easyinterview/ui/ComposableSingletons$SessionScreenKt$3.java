/*
 * Content for a filled tonal button. It checks its receiver under the name
 * $this$FilledTonalButton, then emits "Ask" with s_2.c and n_2.l, passing 0L in the fourth slot
 * like the Dashboard and Mock buttons.
 */
package com.norrinex.easyinterview.ui;

import F.E3;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z.s_2;

import Z1.w_2;

import h2.f_2;

import i2.i_2;

import u.M_2;

import z0.n_2;

final class ComposableSingletons$SessionScreenKt$3 extends i_2 implements f_2 {
    public static final ComposableSingletons$SessionScreenKt$3 INSTANCE = new ComposableSingletons$SessionScreenKt$3();

    public ComposableSingletons$SessionScreenKt$3() {
        super(3);
    }

    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((M_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return l_2.a;
    }

    public final void invoke(M_2 FilledTonalButton, p_2 composer, int changed) {
        w_2.g0(FilledTonalButton, "$this$FilledTonalButton");
        // Returns early only when the bits under mask 81 equal 16 and H() holds. For example,
        // changed = 16 may skip, while 17 draws.
        if ((changed & 81) == 16) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        int ignoredColorValue = s_2.h;
        n_2 ignoredWeight = n_2.i;
        E3.Text__4IGK_g("Ask", null, s_2.c, 0L, null, n_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
    }
}
