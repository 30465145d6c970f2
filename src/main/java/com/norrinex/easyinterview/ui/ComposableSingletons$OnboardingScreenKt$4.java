/*
 * Text-button content that checks its receiver under the name $this$TextButton. It then emits
 * "Skip for now" in the color from ThemeKt.getTextSecondary, passing 0L in the fourth slot rather
 * than a w_2.m1 value.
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

final class ComposableSingletons$OnboardingScreenKt$4 extends i_2 implements f_2 {
    public static final ComposableSingletons$OnboardingScreenKt$4 INSTANCE = new ComposableSingletons$OnboardingScreenKt$4();

    public ComposableSingletons$OnboardingScreenKt$4() {
        super(3);
    }

    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((M_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return l_2.a;
    }

    public final void invoke(M_2 TextButton, p_2 composer, int changed) {
        w_2.g0(TextButton, "$this$TextButton");
        // Returns early only when changed & 81 equals 16 and H() holds. For example, changed = 17
        // gives 17 and draws.
        if ((changed & 81) == 16) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        E3.Text__4IGK_g("Skip for now", null, ThemeKt.getTextSecondary(composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
    }
}
