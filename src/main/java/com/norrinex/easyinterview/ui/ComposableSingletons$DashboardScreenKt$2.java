/*
 * Builds a card body as one row, padded 14, whose children are spaced by 12: an emoji glyph, a
 * column holding a brand-colored heading and a secondary subline, then an arrow glyph. The row and
 * the nested column each go through the same sequence on one composer. The sequence opens groups,
 * builds a measure policy, reads the key hash and locals map, checks the applier and emits the
 * node. It then sets the policy, the locals and the hash, runs the content, and closes every group
 * that was opened.
 */
package com.norrinex.easyinterview.ui;

import A.E_2;

import F.E3;

import H.A0_2;
import H.W0_2;
import H.p_2;
import H.u_2;

import T.a_2;
import T.l_2;
import T.o_2;

import Z1.w_2;

import androidx.compose.foundation.layout.b_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.f_2;

import i2.i_2;

import l0.Q_2;
import l0.z_2;

import n0.g_2;
import n0.j_2;

import u.L_2;
import u.M_2;
import u.c_2;
import u.e_2;
import u.h_2;
import u.s_2;
import u.t_2;

import z0.n_2;

final class ComposableSingletons$DashboardScreenKt$2 extends i_2 implements f_2 {
    public static final ComposableSingletons$DashboardScreenKt$2 INSTANCE = new ComposableSingletons$DashboardScreenKt$2();

    public ComposableSingletons$DashboardScreenKt$2() {
        super(3);
    }

    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((t_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return Y1.l_2.a;
    }

    /**
     * w_2.g0 checks the Card receiver under the name $this$Card before anything else. The early
     * return needs the bits under mask 81 to equal 16 (changed = 16 qualifies, 17 does not) and
     * H() to hold.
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
        o_2 modifier = b_2.i(l_2.b, 14);
        T.f_2 verticalAlignment = a_2.q;
        c_2 horizontalArrangement = h_2.a;
        // The row measure policy receives this 12 spacing together with verticalAlignment and the
        // int 54.
        e_2 spacing = new e_2(12);
        u_2 composerImpl = (u_2) composer;
        composerImpl.a0(693286680);
        Q_2 rowMeasurePolicy = L_2.rowMeasurePolicy(spacing, verticalAlignment, composerImpl, 54);
        composerImpl.a0(-1323940314);
        int currentCompositeKeyHash = H.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
        A0_2 currentCompositionLocalMap = composerImpl.q();
        // Only dereferences j_2.e and discards the result, so a null j_2.e stops composition here
        // with a NullPointerException.
        j_2.e.getClass();
        n0.h_2 constructor = n0.i_2.b;
        P.b_2 materializerOf = z_2.a(modifier);
        // Read once and reused for the column's check, since both run on the same composerImpl.
        // When it is false, H.l_2.a() runs, and throw null raises a NullPointerException if that
        // call returns.
        boolean hasValidApplier = composerImpl.a instanceof H.e_2;
        if (!hasValidApplier) {
            H.l_2.a();
            throw null;
        }
        // Emit the row node, then apply measure policy, composition locals and key hash
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.p(constructor);
        } else {
            composerImpl.p0();
        }
        // These setters, like the node constructor, are read once and shared by the row and the
        // nested column.
        g_2 setMeasurePolicy = n0.i_2.f;
        H.w_2.h(composerImpl, rowMeasurePolicy, setMeasurePolicy);
        g_2 setCompositionLocalMap = n0.i_2.e;
        H.w_2.h(composerImpl, currentCompositionLocalMap, setCompositionLocalMap);
        g_2 set = n0.i_2.g;
        // The key hash is written whenever O is set; otherwise it is written only when w_2.Q
        // returns false for composerImpl.Q() and the hash just read.
        if (composerImpl.O || !w_2.Q(composerImpl.Q(), currentCompositeKeyHash)) {
            E_2.p(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, set);
        }
        E_2.q(0, materializerOf, new W0_2(composerImpl), composerImpl, 2058660585);
        E3.Text__4IGK_g("⚡", null, 0L, w_2.m1(24), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131062);
        o_2 columnModifier = M_2.a();
        composerImpl.a0(-483455358);
        Q_2 columnMeasurePolicy = s_2.columnMeasurePolicy(h_2.c, a_2.s, composerImpl, 0);
        composerImpl.a0(-1323940314);
        int currentCompositeKeyHash2 = H.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
        A0_2 currentCompositionLocalMap2 = composerImpl.q();
        P.b_2 materializerOf2 = z_2.a(columnModifier);
        if (!hasValidApplier) {
            H.l_2.a();
            throw null;
        }
        composerImpl.d0();
        if (composerImpl.O) {
            composerImpl.p(constructor);
        } else {
            composerImpl.p0();
        }
        H.w_2.h(composerImpl, columnMeasurePolicy, setMeasurePolicy);
        H.w_2.h(composerImpl, currentCompositionLocalMap2, setCompositionLocalMap);
        if (composerImpl.O || !w_2.Q(composerImpl.Q(), currentCompositeKeyHash2)) {
            E_2.p(currentCompositeKeyHash2, composerImpl, currentCompositeKeyHash2, set);
        }
        materializerOf2.invoke(new W0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.a0(2058660585);
        E3.Text__4IGK_g("Upgrade to Pro — $14.99/mo", null, ThemeKt.getBrand(), w_2.m1(13), null, n_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
        E3.Text__4IGK_g("Unlimited sessions · 23% cheaper than Parakeet AI", null, ThemeKt.getTextSecondary(composerImpl, 0), w_2.m1(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3078, 0, 131058);
        // These four u calls match, in count, the column's openings: its three a0 groups and d0.
        // Read back from the last opening, the single true lines up with d0. They must come before
        // the arrow, which belongs to the row.
        composerImpl.u(false);
        composerImpl.u(true);
        composerImpl.u(false);
        composerImpl.u(false);
        E3.Text__4IGK_g("→", null, ThemeKt.getBrand(), w_2.m1(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131058);
        // Closes the row's groups in one call with flags false, true, false, false, the same
        // pattern the column wrote out as separate u calls.
        E_2.s(composerImpl, false, true, false, false);
    }
}
