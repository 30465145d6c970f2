/*
 * Emits "Job Title" with ThemeKt.wTint(96, composer, 6) as its color and w_2.m1(12) in the fourth
 * slot. The same tint and size recur in this screen's other label strings.
 */
package com.norrinex.easyinterview.ui;

import F.E3;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z1.w_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.e_2;

import i2.i_2;

final class ComposableSingletons$MockScreenKt$2 extends i_2 implements e_2 {
    public static final ComposableSingletons$MockScreenKt$2 INSTANCE = new ComposableSingletons$MockScreenKt$2();

    public ComposableSingletons$MockScreenKt$2() {
        super(2);
    }

    @Override // h2.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((p_2) obj, ((Number) obj2).intValue());
        return l_2.a;
    }

    public final void invoke(p_2 composer, int changed) {
        // Returns early only when changed & 11 equals 2 and H() holds. For example, 10 & 11 = 10
        // draws, while 2 & 11 = 2 may skip.
        if ((changed & 11) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        E3.Text__4IGK_g("Job Title", null, ThemeKt.wTint(96, composer, 6), w_2.m1(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
    }
}
