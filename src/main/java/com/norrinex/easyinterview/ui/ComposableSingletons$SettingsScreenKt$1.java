/*
 * Two-argument content that draws the w_2.X0() icon with "Back" as the second argument, tinted by
 * ThemeKt.getTextPrimary, unless the skip check returns first.
 */
package com.norrinex.easyinterview.ui;

import F.t0_2;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z1.w_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.e_2;

import i2.i_2;

final class ComposableSingletons$SettingsScreenKt$1 extends i_2 implements e_2 {
    public static final ComposableSingletons$SettingsScreenKt$1 INSTANCE = new ComposableSingletons$SettingsScreenKt$1();

    public ComposableSingletons$SettingsScreenKt$1() {
        super(2);
    }

    @Override // h2.e_2
    public Object invoke(Object obj, Object obj2) {
        invoke((p_2) obj, ((Number) obj2).intValue());
        return l_2.a;
    }

    public final void invoke(p_2 composer, int changed) {
        // Returns early only if changed & 11 equals 2 and H() holds. For example, 2 may skip,
        // while 3 draws.
        if ((changed & 11) == 2) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        t0_2.Icon_ww6aTOc_3(w_2.X0(), "Back", null, ThemeKt.getTextPrimary(composer, 0), composer, 48, 4);
    }
}
