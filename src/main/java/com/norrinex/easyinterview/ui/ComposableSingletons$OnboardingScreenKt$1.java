/*
 * Button content that checks its receiver under the name $this$Button. It then emits "Get Started
 * →" with s_2.c as its color, w_2.m1(15) in the fourth slot and n_2.l as its sixth argument.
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

final class ComposableSingletons$OnboardingScreenKt$1 extends i_2 implements f_2 {
    public static final ComposableSingletons$OnboardingScreenKt$1 INSTANCE = new ComposableSingletons$OnboardingScreenKt$1();

    public ComposableSingletons$OnboardingScreenKt$1() {
        super(3);
    }

    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((M_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return l_2.a;
    }

    public final void invoke(M_2 Button, p_2 composer, int changed) {
        w_2.g0(Button, "$this$Button");
        // Returns early only when the bits under mask 81 equal 16 and H() holds. For example,
        // changed = 16 may skip, while changed = 17 gives 17 and draws.
        if ((changed & 81) == 16) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        int ignoredColorValue = s_2.h;
        n_2 ignoredWeight = n_2.i;
        E3.Text__4IGK_g("Get Started →", null, s_2.c, w_2.m1(15), null, n_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026);
    }
}
