/*
 * Card body laid out as a column padded 16: a brand heading, a spacer built with 12, then one row
 * per checklist string, where each row holds a bordered box followed by the string in the
 * secondary color. The column and every row follow the same sequence on one composer: open groups,
 * build a measure policy, check the applier and emit the node. They then set the policy, the
 * locals and the key hash, run the content, and close what they opened. Each row opens and closes
 * within its own loop iteration, so the column's closing after the loop stays balanced.
 */
package com.norrinex.easyinterview.ui;

import A.E_2;

import F.E3;

import H.A0_2;
import H.W0_2;
import H.e_2;
import H.p_2;
import H.u_2;

import T.a_2;
import T.l_2;
import T.o_2;

import Z.M_2;

import Z1.w_2;

import androidx.compose.foundation.BorderModifierNodeElement;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.f_2;

import i2.i_2;

import java.util.List;

import l0.Q_2;
import l0.z_2;

import n0.g_2;
import n0.j_2;

import u.L_2;
import u.P_2;
import u.h_2;
import u.s_2;
import u.t_2;

import z0.n_2;

final class ComposableSingletons$GuideScreenKt$2 extends i_2 implements f_2 {
    public static final ComposableSingletons$GuideScreenKt$2 INSTANCE = new ComposableSingletons$GuideScreenKt$2();

    public ComposableSingletons$GuideScreenKt$2() {
        super(3);
    }

    @Override // h2.f_2
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((t_2) obj, (p_2) obj2, ((Number) obj3).intValue());
        return Y1.l_2.a;
    }

    /**
     * w_2.g0 checks the Card receiver first. The early return needs the bits under mask 81 to
     * equal 16 (changed = 16 qualifies, 17 does not) and H() to hold.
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
        float size16 = 16;
        // size16 is reused below as each row's box size, so changing it moves both the column
        // padding and the box.
        o_2 modifier = b_2.i(baseModifier, size16);
        u_2 composerImpl = (u_2) composer;
        composerImpl.a0(-483455358);
        Q_2 columnMeasurePolicy = s_2.columnMeasurePolicy(h_2.c, a_2.s, composerImpl, 0);
        composerImpl.a0(-1323940314);
        int currentCompositeKeyHash = H.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
        A0_2 currentCompositionLocalMap = composerImpl.q();
        j_2.e.getClass();
        n0.h_2 constructor = n0.i_2.b;
        P.b_2 materializerOf = z_2.a(modifier);
        // Read once here and reused by every row's check on the same composer. When it is false,
        // H.l_2.a() runs, and throw null ends with a NullPointerException if that call returns.
        boolean hasValidApplier = composerImpl.a instanceof e_2;
        if (!hasValidApplier) {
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
        if (composerImpl.O || !w_2.Q(composerImpl.Q(), currentCompositeKeyHash)) {
            E_2.p(currentCompositeKeyHash, composerImpl, currentCompositeKeyHash, set);
        }
        materializerOf.invoke(new W0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.a0(2058660585);
        E3.Text__4IGK_g("🎯 Interview day checklist", null, ThemeKt.getBrand(), w_2.m1(14), null, n_2.l, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
        P_2.Spacer(c_2.d(baseModifier, 12), composerImpl, 6);
        // This group is opened once around all rows, not once per row, and is closed only after
        // the loop.
        composerImpl.a0(-746521955);
        // One row per checklist item: outlined box followed by the item text
        for (String item : (List<String>) com.google.android.material.timepicker.a_2.i0(new String[]{"Resume pasted in Settings",
                "Company name + job description set", "Answer style chosen", "Phone charged + Do Not Disturb on",
                "Did a mock session yesterday"})) {
            // size4 is the row's second padding value and the corner value of the shapes built
            // below. With the five fixed strings the loop emits five rows, and the array and list
            // are rebuilt each time this block runs.
            float size4 = 4;
            o_2 rowModifier = b_2.j(baseModifier, 0, size4);
            T.f_2 alignmentVertical = a_2.q;
            u.c_2 horizontalArrangement = h_2.a;
            // E_2.n receives the row spacing of 10 and the key 693286680. Its result feeds the row
            // measure policy together with alignmentVertical and 54.
            Q_2 rowMeasurePolicy = L_2.rowMeasurePolicy(E_2.n(10, composerImpl, 693286680), alignmentVertical, composerImpl, 54);
            composerImpl.a0(-1323940314);
            int currentCompositeKeyHash2 = H.l_2.getCurrentCompositeKeyHash(composerImpl, 0);
            A0_2 currentCompositionLocalMap2 = composerImpl.q();
            j_2.e.getClass();
            n0.h_2 rowConstructor = n0.i_2.b;
            P.b_2 materializerOf2 = z_2.a(rowModifier);
            if (!hasValidApplier) {
                H.l_2.a();
                throw null;
            }
            composerImpl.d0();
            if (composerImpl.O) {
                composerImpl.p(rowConstructor);
            } else {
                composerImpl.p0();
            }
            H.w_2.h(composerImpl, rowMeasurePolicy, n0.i_2.f);
            H.w_2.h(composerImpl, currentCompositionLocalMap2, n0.i_2.e);
            g_2 rowSet = n0.i_2.g;
            if (composerImpl.O || !w_2.Q(composerImpl.Q(), currentCompositeKeyHash2)) {
                E_2.p(currentCompositeKeyHash2, composerImpl, currentCompositeKeyHash2, rowSet);
            }
            E_2.q(0, materializerOf2, new W0_2(composerImpl), composerImpl, 2058660585);
            // Each row builds its own box modifier, shapes, brush and border element. The box is
            // sized by size16, shaped by z.f_2.a(4), and given a width-1 border whose brush
            // carries the brand color passed with 0.4f through Z.s_2.b.
            o_2 boxModifier = androidx.compose.ui.draw.a_2.b(c_2.i(baseModifier, size16), z.f_2.a(size4));
            long borderColor = Z.s_2.b(ThemeKt.getBrand(), 0.4f);
            z.e_2 shape = z.f_2.a(size4);
            M_2 brush = new M_2(borderColor);
            u.n_2.Box(boxModifier.i(new BorderModifierNodeElement(1, brush, shape)), composerImpl, 0);
            long textSecondary = ThemeKt.getTextSecondary(composerImpl, 0);
            long fontSize = w_2.m1(13);
            E3.Text__4IGK_g(item, null, textSecondary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058);
            // Closes this row's groups before the next string, with true in the second of the four
            // flags.
            E_2.s(composerImpl, false, true, false, false);
        }
        // Together with the u(false) that follows, five closes match the column's five openings:
        // the two a0 groups, d0, the 2058660585 group and the list group. Counted back from the
        // last opening, the single true lands on d0.
        E_2.s(composerImpl, false, false, true, false);
        composerImpl.u(false);
    }
}
