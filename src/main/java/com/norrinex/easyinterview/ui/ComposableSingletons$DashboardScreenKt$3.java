/*
 * Text-button content that checks its receiver under the name $this$TextButton and may return
 * early. Otherwise it emits "Fix →" colored by ThemeKt.getBrand(), with w_2.m1(12) in the fourth
 * slot.
 */
package com.norrinex.easyinterview.ui;

import F.E3;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z1.w_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.f_2;

import i2.i_2;

import u.M_2;

final class ComposableSingletons$DashboardScreenKt$3 extends i_2 implements f_2 {
    public static final ComposableSingletons$DashboardScreenKt$3 INSTANCE = new ComposableSingletons$DashboardScreenKt$3();

    public ComposableSingletons$DashboardScreenKt$3() {
        super(3);
    }

    /**
     * Casts the first two arguments and unboxes the third with intValue, before the typed overload
     * runs. A wrong type fails with a ClassCastException, and a null third argument fails with a
     * NullPointerException.
     */
    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((M_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return l_2.a;
    }

    public final void invoke(M_2 TextButton, p_2 composer, int changed) {
        w_2.g0(TextButton, "$this$TextButton");
        if ((changed & 81) == 16) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        E3.Text__4IGK_g("Fix →", null, ThemeKt.getBrand(), w_2.m1(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
    }
}
