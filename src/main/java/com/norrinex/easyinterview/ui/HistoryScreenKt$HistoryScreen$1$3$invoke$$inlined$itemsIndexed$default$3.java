/*
 * Draws one row of the session list. Given an item scope, an index, a composer and a change mask,
 * it may return after composerImpl.V() when the mask and composerImpl.H() allow it. Otherwise it
 * casts the list element at the index to JSONObject and passes it with mask 8 to
 * HistoryScreenKt.SessionHistoryCard.
 */
package com.norrinex.easyinterview.ui;

import H.p_2;
import H.u_2;

import Y1.l_2;

import Z1.w_2;

import h2.g_2;

import i2.i_2;

import java.util.List;

import org.json.JSONObject;

import v.d_2;

public final class HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$3 extends i_2 implements g_2 {
    final List items;

    public final void invoke(d_2 itemScope, int i, p_2 composer, int changed) {
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (((u_2) composer).h(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The check passes only when the masked bits equal 146 (2 + 16 + 128): bit 2 from
        // itemScope, 16 from the index, and 128 already present in changed. For example, when
        // composer.h and composer.f are both false, the groups become 2 and 16.
        if ((((changed & 0x70) == 0 ? dirty | (((u_2) composer).f(i) ? 32 : 16) : dirty) & 0x2db) == 146) {
            u_2 composerImpl = (u_2) composer;
            if (composerImpl.H()) {
                composerImpl.V();
                return;
            }
        }
        JSONObject session = (JSONObject) this.items.get(i);
        w_2.c0(session);
        HistoryScreenKt.SessionHistoryCard(session, composer, 8);
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        // Unboxes index and changed from Number before drawing, then returns l_2.a as the result.
        invoke((d_2) itemScope, ((Number) index).intValue(), (p_2) composer, ((Number) changed).intValue());
        return l_2.a;
    }

    public HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$3(List list) {
        super(4);
        this.items = list;
    }
}
