/*
 * Card body laid out as a column padded 20 with horizontal alignment a_2.t. It holds an emoji
 * glyph at w_2.m1(32), a spacer, a title in the primary color, a subtitle with extra padding,
 * another spacer, and a tag line in a fixed color. The column goes through the usual sequence:
 * open groups, build its measure policy, check the applier and emit the node. It then sets the
 * policy, the locals and the key hash, emits the children, and closes with four u calls.
 */
package com.norrinex.easyinterview.ui;

import A.E_2;

import F.E3;

import H.A0_2;
import H.W0_2;
import H.p_2;
import H.u_2;

import T.a_2;
import T.e_2;
import T.l_2;
import T.o_2;

import Z1.w_2;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.f_2;

import i2.i_2;

import l0.Q_2;
import l0.z_2;

import n0.g_2;
import n0.j_2;

import u.P_2;
import u.h_2;
import u.s_2;
import u.t_2;

import z0.n_2;

final class ComposableSingletons$PricingScreenKt$2 extends i_2 implements f_2 {
    public static final ComposableSingletons$PricingScreenKt$2 INSTANCE = new ComposableSingletons$PricingScreenKt$2();

    public ComposableSingletons$PricingScreenKt$2() {
        super(3);
    }

    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((t_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return Y1.l_2.a;
    }

    /**
     * w_2.g0 checks the Card receiver first. The early return needs the bits under mask 81 to
     * equal 16 and H() to hold.
     */
    public final void invoke(t_2 Card, p_2 composer, int changed) {
        w_2.g0(Card, "$this$Card");
        if ((changed & 81) == 16) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        l_2 baseModifier = l_2.b;
        o_2 modifier = b_2.i(baseModifier, 20);
        e_2 horizontalAlignment = a_2.t;
        u_2 composerImpl = (u_2) composer;
        composerImpl.a0(-483455358);
        // Unlike the Guide column, which passes a_2.s and 0, this column passes a_2.t and 48.
        Q_2 columnMeasurePolicy = s_2.columnMeasurePolicy(h_2.c, horizontalAlignment, composerImpl, 48);
        composerImpl.a0(-1323940314);
        int currentCompositeKeyHash = H.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
        A0_2 currentCompositionLocalMap = composerImpl.q();
        j_2.e.getClass();
        n0.h_2 constructor = n0.i_2.b;
        P.b_2 materializerOf = z_2.a(modifier);
        // Checked inline because there is only one node to emit. When the check fails, H.l_2.a()
        // runs, and throw null raises a NullPointerException if that call returns.
        if (!(composerImpl.a instanceof H.e_2)) {
            H.l_2.a();
            throw null;
        }
        // Emit the column node, then apply measure policy, composition locals and key hash
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.p(constructor);
        } else {
            composerImpl.p0();
        }
        H.w_2.h(composerImpl, columnMeasurePolicy, n0.i_2.f);
        H.w_2.h(composerImpl, currentCompositionLocalMap, n0.i_2.e);
        g_2 set = n0.i_2.g;
        // The key hash is written when O is set, or otherwise when w_2.Q returns false for
        // composerImpl.Q() and the hash just read.
        if (composerImpl.O || !w_2.Q(composerImpl.Q(), currentCompositeKeyHash)) {
            E_2.p(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, set);
        }
        E_2.q(0, materializerOf, new W0_2(composerImpl), composerImpl, 2058660585);
        E3.Text__4IGK_g("⚡", null, 0L, w_2.m1(32), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131062);
        // spacerHeight feeds both spacers, so they stay the same size.
        float spacerHeight = 8;
        P_2.Spacer(c_2.d(baseModifier, spacerHeight), composerImpl, 6);
        E3.Text__4IGK_g("EasyInterview Pro", null, ThemeKt.getTextPrimary(composerImpl, 0), w_2.m1(20), null, n_2.m, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 199686, 0, 131026);
        long textSecondary = ThemeKt.getTextSecondary(composerImpl, 0);
        long fontSize = w_2.m1(13);
        // The subtitle is the only child given a modifier: b_2.k with 4 as its second value and 13
        // as its last.
        E3.Text__4IGK_g("Real-time AI interview assistance", b_2.k(baseModifier, 0.0f, 4, 0.0f, 0.0f, 13), textSecondary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3126, 0, 131056);
        P_2.Spacer(c_2.d(baseModifier, spacerHeight), composerImpl, 6);
        // The color comes from a fixed literal through androidx.compose.ui.graphics.a_2.c rather
        // than from ThemeKt, so theme values do not reach this line.
        E3.Text__4IGK_g("🏷️ A fraction of the cost of premium AI copilots", null, androidx.compose.ui.graphics.a_2.c(4283096704L), w_2.m1(12), null, n_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
        // These four closes match the column's four openings, the true flag second. Any extra
        // child must be emitted before them.
        composerImpl.u(false);
        composerImpl.u(true);
        composerImpl.u(false);
        composerImpl.u(false);
    }
}
