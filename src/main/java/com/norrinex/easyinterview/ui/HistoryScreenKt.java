/*
 * Draws a session-history screen from LocalStore data. HistoryScreen loads the stored JSON
 * sessions into a list and lays out a column with a header row (back IconButton, title, session
 * count). Below the header it shows either a centred empty-state message or a LazyColumn whose
 * rows are drawn by SessionHistoryCard. Each card holds its own boolean expanded flag, which its
 * click handler flips through SessionHistoryCard$lambda$7 and $lambda$8. When expanded and the
 * session has answers, the card adds up to five question/answer pairs. Both composables store a
 * callback in the scope from composer.y() that calls them again with their original arguments.
 */
package com.norrinex.easyinterview.ui;

import A.E_2;

import F.E3;
import F.b0_2;
import F.r0_2;

import H.A0_2;
import H.G0_2;
import H.G1_2;
import H.W0_2;
import H.e_2;
import H.l1_2;
import H.o_2;
import H.p0_2;
import H.p_2;
import H.u_2;

import P.b_2;

import T.f_2;
import T.l_2;

import Z.G_2;

import Z1.m_2;
import Z1.w_2;

import androidx.compose.foundation.layout.FillElement;

import com.norrinex.easyinterview.storage.LocalStore;
import com.norrinex.easyinterview.ui.theme.ThemeKt;

import h2.a_2;

import java.util.ArrayList;
import java.util.List;

import l0.Q_2;
import l0.z_2;

import n0.g_2;
import n0.i_2;
import n0.j_2;

import n2.c_2;
import n2.d_2;

import org.json.JSONArray;
import org.json.JSONObject;

import r.L_2;

import u.F_2;
import u.M_2;
import u.P_2;
import u.h_2;
import u.s_2;
import u.t_2;

import z0.n_2;

public final class HistoryScreenKt {

    /**
     * store supplies the session array and onBack becomes the header IconButton's click action.
     * The caller's $changed is shifted right by 3 and masked with 0xe before it is merged into the
     * IconButton's mask: for example, 16 gives 2, so the mask becomes 0x30032. It is also kept for
     * the restart callback.
     */
    public static final void HistoryScreen(LocalStore store, a_2 onBack, p_2 $composer, int $changed) {
        // The whole body sits in one try, so any throwable, including a JSONException from
        // getJSONObject, reaches the final catch and is thrown again unchanged through rethrow$.
        try {
            w_2.g0(store, "store");
            w_2.g0(onBack, "onBack");
            u_2 composer = (u_2) $composer;
            composer.b0(1554683005);
            composer.a0(-197754543);
            // The stored sessions are read once and remembered across recompositions
            Object remembered = composer.Q();
            // The store is read only when composer.Q() returns the o_2.h marker; any other object
            // is cast to List and used without touching the store.
            if (remembered == o_2.h) {
                JSONArray sessionArray = store.getSessions();
                // Each position from the iterator is read with getJSONObject, which throws
                // JSONException if that array element is not a JSON object; an empty array gives
                // an empty list.
                c_2 indices = com.google.android.material.timepicker.a_2.N0(0, sessionArray.length());
                ArrayList loaded = new ArrayList<>(m_2.S0(indices));
                d_2 iterator = indices.iterator();
                while (iterator.j) {
                    loaded.add(sessionArray.getJSONObject(iterator.c()));
                }
                composer.m0(loaded);
                remembered = loaded;
            }
            // The same list object feeds both the header's count text and the LazyColumn rows, so
            // the count and the rows always agree.
            List sessions = (List) remembered;
            composer.u(false);
            l_2 modifier = l_2.b;
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            long appBg = ThemeKt.getAppBg(composer, 0);
            L_2 rectangleShape = G_2.a;
            // The root column fills the available size and is painted with the app background;
            // rectangleShape is used again for the header background.
            T.o_2 rootModifier = androidx.compose.foundation.a_2.b(fillMaxSize, appBg, rectangleShape);
            composer.a0(-483455358);
            u.a_2 top = h_2.c;
            Q_2 columnPolicy = s_2.columnMeasurePolicy(top, T.a_2.s, composer, 0);
            composer.a0(-1323940314);
            int keyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
            A0_2 localMap = composer.q();
            j_2.e.getClass();
            n0.h_2 nodeFactory = i_2.b;
            b_2 rootContent = z_2.a(rootModifier);
            // hasApplier is computed once and rechecked before each nested node. If composer.a is
            // not an e_2, H.l_2.a() is called, and the throw null after it ends the method with a
            // NullPointerException if that call returns.
            boolean hasApplier = composer.a instanceof e_2;
            if (!hasApplier) {
                H.l_2.a();
                throw null;
            }
            composer.d0();
            // composer.O selects p(nodeFactory) or p0(). The same split is repeated for the header
            // row, the empty-state box and its inner column.
            if (composer.O) {
                composer.p(nodeFactory);
            } else {
                composer.p0();
            }
            g_2 setMeasurePolicy = i_2.f;
            H.w_2.h(composer, columnPolicy, setMeasurePolicy);
            g_2 setLocalMap = i_2.e;
            H.w_2.h(composer, localMap, setLocalMap);
            g_2 setKeyHash = i_2.g;
            // E_2.p runs only when composer.O is set or w_2.Q reports that composer.Q() does not
            // match keyHash; otherwise the call is skipped.
            if (composer.O || !w_2.Q(composer.Q(), keyHash)) {
                E_2.p(keyHash, composer, keyHash, setKeyHash);
            }
            E_2.q(0, rootContent, new W0_2(composer), composer, 2058660585);
            // Header bar
            T.o_2 headerBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.a,
                    ThemeKt.getSidebarBg(composer, 0), rectangleShape);
            // largeSpacing is also used for all four sides of the LazyColumn's F_2 padding, and
            // mediumSpacing for the empty-state Spacer, so changing either value changes those
            // places too.
            float largeSpacing = 16;
            float mediumSpacing = 12;
            T.o_2 headerModifier = androidx.compose.foundation.layout.b_2.j(headerBackground, largeSpacing, mediumSpacing);
            f_2 centerVertically = T.a_2.q;
            Q_2 headerPolicy = u.L_2.rowMeasurePolicy(E_2.n(mediumSpacing, composer, 693286680), centerVertically, composer, 54);
            composer.a0(-1323940314);
            int headerKeyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
            A0_2 headerLocalMap = composer.q();
            b_2 headerContent = z_2.a(headerModifier);
            if (!hasApplier) {
                H.l_2.a();
                throw null;
            }
            composer.d0();
            if (composer.O) {
                composer.p(nodeFactory);
            } else {
                composer.p0();
            }
            H.w_2.h(composer, headerPolicy, setMeasurePolicy);
            H.w_2.h(composer, headerLocalMap, setLocalMap);
            if (composer.O || !w_2.Q(composer.Q(), headerKeyHash)) {
                E_2.p(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            E_2.q(0, headerContent, new W0_2(composer), composer, 2058660585);
            // The icon content comes from the shared ComposableSingletons$HistoryScreenKt lambda,
            // so the button itself holds no per-call state beyond onBack.
            r0_2.IconButton(onBack, androidx.compose.foundation.layout.c_2.i(modifier, 36), false, null, null,
                    ComposableSingletons$HistoryScreenKt.INSTANCE.getLambda_1$app_release(), composer,
                    0x30030 | $changed >> 3 & 0xe, 28);
            E3.Text__4IGK_g("Session History", null, ThemeKt.getTextPrimary(composer, 0), w_2.m1(16), null, n_2.l, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026);
            P_2.Spacer(M_2.a(), composer, 0);
            // The count comes from the list size, so no sessions reads "0 sessions" and three read
            // "3 sessions".
            E3.Text__4IGK_g(sessions.size() + " sessions", null, ThemeKt.getTextSecondary(composer, 0), w_2.m1(12), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            E_2.s(composer, false, true, false, false);
            // The branch is chosen again on every pass from the list, and each arm opens its own
            // composer.a0 call with a distinct value (300644500 or 300644899).
            if (sessions.isEmpty()) {
                // Empty state
                composer.a0(300644500);
                T.g_2 center = T.a_2.l;
                composer.a0(733328855);
                Q_2 boxPolicy = u.n_2.rememberBoxMeasurePolicy(center, false, composer, 6);
                composer.a0(-1323940314);
                int boxKeyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
                A0_2 boxLocalMap = composer.q();
                // The box gets fillMaxSize and the T.a_2.l alignment, and its inner column uses
                // T.a_2.t for its children's horizontal alignment.
                b_2 boxContent = z_2.a(fillMaxSize);
                if (!hasApplier) {
                    H.l_2.a();
                    throw null;
                }
                composer.d0();
                if (composer.O) {
                    composer.p(nodeFactory);
                } else {
                    composer.p0();
                }
                H.w_2.h(composer, boxPolicy, setMeasurePolicy);
                H.w_2.h(composer, boxLocalMap, setLocalMap);
                if (composer.O || !w_2.Q(composer.Q(), boxKeyHash)) {
                    E_2.p(boxKeyHash, composer, boxKeyHash, setKeyHash);
                }
                E_2.q(0, boxContent, new W0_2(composer), composer, 2058660585);
                T.e_2 centerHorizontally = T.a_2.t;
                composer.a0(-483455358);
                Q_2 emptyColumnPolicy = s_2.columnMeasurePolicy(top, centerHorizontally, composer, 48);
                composer.a0(-1323940314);
                int emptyColumnKeyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
                A0_2 emptyColumnLocalMap = composer.q();
                b_2 emptyColumnContent = z_2.a(modifier);
                if (!hasApplier) {
                    H.l_2.a();
                    throw null;
                }
                composer.d0();
                if (composer.O) {
                    composer.p(nodeFactory);
                } else {
                    composer.p0();
                }
                H.w_2.h(composer, emptyColumnPolicy, setMeasurePolicy);
                H.w_2.h(composer, emptyColumnLocalMap, setLocalMap);
                if (composer.O || !w_2.Q(composer.Q(), emptyColumnKeyHash)) {
                    E_2.p(emptyColumnKeyHash, composer, emptyColumnKeyHash, setKeyHash);
                }
                E_2.q(0, emptyColumnContent, new W0_2(composer), composer, 2058660585);
                E3.Text__4IGK_g("📋", null, 0L, w_2.m1(40), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3078, 0, 131062);
                P_2.Spacer(androidx.compose.foundation.layout.c_2.d(modifier, mediumSpacing), composer, 6);
                // ThemeKt.wTint takes a numeric level: 96 here, 64 for the card arrow, and 15 for
                // card borders and the divider.
                E3.Text__4IGK_g("No sessions yet", null, ThemeKt.wTint(96, composer, 6), w_2.m1(14), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                E_2.s(composer, false, true, false, false);
                E_2.s(composer, false, true, false, false);
                composer.u(false);
            } else {
                composer.a0(300644899);
                // Content lambda for the LazyColumn. It passes the list size, the
                // itemsIndexed$default$2 index function and a b_2 wrapping the
                // itemsIndexed$default$3 row renderer to Z2, so one row is requested per session.
                final class HistoryScreen$1$3 extends i2.i_2 implements h2.c_2 {
                    final List<JSONObject> sessions;

                    public HistoryScreen$1$3(List<? extends JSONObject> list) {
                        super(1);
                        this.sessions = (List<JSONObject>) list;
                    }

                    /**
                     * The scope must be a v.j_2 for the cast on the Z2 call; any other scope type
                     * fails with ClassCastException.
                     */
                    public final void invoke(v.F_2 $this$LazyColumn) {
                        w_2.g0($this$LazyColumn, "$this$LazyColumn");
                        List<JSONObject> items = sessions;
                        int size = items.size();
                        HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$2 contentType = new HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$2(items);
                        HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$3 itemContent = new HistoryScreenKt$HistoryScreen$1$3$invoke$$inlined$itemsIndexed$default$3(items);
                        b_2 content = new b_2(-1091073711, itemContent, true);
                        ((v.j_2) $this$LazyColumn).Z2(size, contentType, content);
                    }

                    @Override
                    public Object invoke(Object scope) {
                        invoke((v.F_2) scope);
                        return Y1.l_2.a;
                    }
                }
                // The content lambda captures the same sessions list used for the header count;
                // u.e_2(8) is passed alongside the four-sided largeSpacing padding.
                v.c_2.LazyColumn(null, null, new F_2(largeSpacing, largeSpacing, largeSpacing, largeSpacing), false,
                        new u.e_2(8), null, null, false, new HistoryScreen$1$3(sessions), composer, 24960, 235);
                composer.u(false);
            }
            composer.u(false);
            composer.u(true);
            composer.u(false);
            composer.u(false);
            // composer.y() may return null, and then no callback is stored. Otherwise scope.d
            // receives a HistoryScreen$2 holding the original store, onBack and $changed.
            G0_2 scope = composer.y();
            if (scope != null) {
                // Restarts this composable when it is invalidated
                final class HistoryScreen$2 extends i2.i_2 implements h2.e_2 {
                    final LocalStore store;
                    final a_2 onBack;
                    final int changed;

                    public HistoryScreen$2(LocalStore store, a_2 onBack, int changed) {
                        super(2);
                        this.store = store;
                        this.onBack = onBack;
                        this.changed = changed;
                    }

                    @Override
                    public Object invoke(Object composer, Object force) {
                        invoke((p_2) composer, ((Number) force).intValue());
                        return Y1.l_2.a;
                    }

                    public final void invoke(p_2 composer, int force) {
                        // changed | 1 sets the lowest bit before the value goes through H.w_2.i,
                        // so a stored mask of 0 becomes 1 on every rerun.
                        HistoryScreenKt.HistoryScreen(store, onBack, composer, H.w_2.i(changed | 1));
                    }
                }
                scope.d = new HistoryScreen$2(store, onBack, $changed);
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Draws one clickable Card for a session JSON object. Keys are read with opt* calls, so
     * missing companyName, date, duration or answers fall back to defaults instead of throwing. A
     * per-card boolean, toggled by the click, controls whether the question list is shown.
     */
    static final void SessionHistoryCard(JSONObject session, p_2 $composer, int $changed) {
        u_2 composer = (u_2) $composer;
        composer.b0(1406680706);
        composer.a0(432831593);
        Object remembered = composer.Q();
        T1.e_2 empty = o_2.h;
        if (remembered == empty) {
            // The holder is seeded with Boolean.FALSE, so a card starts collapsed when it is first
            // drawn.
            remembered = l1_2.c(Boolean.FALSE, G1_2.a);
            composer.m0(remembered);
        }
        // This one holder is shared by the click handler, which writes it, and the card body,
        // which reads it for the arrow and the expanded section.
        p0_2 expanded = (p0_2) remembered;
        composer.u(false);
        // Defaults: "Interview Session" for a missing name, an empty date and a duration of 0,
        // which is shown as "0m".
        String company = session.optString("companyName", "Interview Session");
        String date = session.optString("date", "");
        int duration = session.optInt("duration", 0);
        JSONArray storedAnswers = session.optJSONArray("answers");
        // optJSONArray gives null when answers is absent or is not an array. A new empty JSONArray
        // is used instead, so length() is 0, the line reads "0 Q&As" and no expanded section is
        // drawn.
        JSONArray answers = storedAnswers == null ? new JSONArray() : storedAnswers;
        F.m_2 colors = F.n_2.a.cardColors_ro_MJ88(ThemeKt.getCardBg(composer, 0), 0L, 0L, 0L, composer, 0, 14);
        z.e_2 shape = z.f_2.a(12);
        FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
        composer.a0(432832033);
        Object rememberedClick = composer.Q();
        // The handler is built only when composer.Q() returns the marker. It captures the holder
        // itself rather than its value, so each click reads the current flag.
        if (rememberedClick == empty) {
            // Toggles the expanded state of the card
            final class SessionHistoryCard$1$1 extends i2.i_2 implements a_2 {
                final p0_2 $expanded$delegate;

                public SessionHistoryCard$1$1(p0_2 expanded) {
                    super(0);
                    this.$expanded$delegate = expanded;
                }

                @Override
                public Object invoke() {
                    invoke_2();
                    return Y1.l_2.a;
                }

                public final void invoke_2() {
                    p0_2 state = $expanded$delegate;
                    // Reads the flag and writes its negation: false becomes true, which expands
                    // the card and switches the arrow to ▲.
                    HistoryScreenKt.SessionHistoryCard$lambda$8(state, !HistoryScreenKt.SessionHistoryCard$lambda$7(state));
                }
            }
            rememberedClick = new SessionHistoryCard$1$1(expanded);
            composer.m0(rememberedClick);
        }
        a_2 onClick = (a_2) rememberedClick;
        composer.u(false);
        // Card body. It captures the session's values and the expanded holder, then lays out a
        // padded column holding the summary row and, when expanded, the question list.
        final class SessionHistoryCard$2 extends i2.i_2 implements h2.f_2 {
            final JSONArray answers;
            final String company;
            final String date;
            final int duration;
            final p0_2 $expanded$delegate;

            public SessionHistoryCard$2(JSONArray answers, String company, String date, int duration, p0_2 expanded) {
                super(3);
                this.answers = answers;
                this.company = company;
                this.date = date;
                this.duration = duration;
                this.$expanded$delegate = expanded;
            }

            public final void invoke(t_2 $this$Card, p_2 $composer, int $changed) {
                try {
                    w_2.g0($this$Card, "$this$Card");
                    // The bits selected by 0x51 must equal exactly 16 and skipComposer.H() must be
                    // true; then V() is called and nothing is drawn on this pass.
                    if (($changed & 0x51) == 16) {
                        u_2 skipComposer = (u_2) $composer;
                        if (skipComposer.H()) {
                            skipComposer.V();
                            return;
                        }
                    }
                    l_2 modifier = l_2.b;
                    T.o_2 paddedModifier = androidx.compose.foundation.layout.b_2.i(modifier, 16);
                    JSONArray answers = this.answers;
                    String company = this.company;
                    String date = this.date;
                    int duration = this.duration;
                    p0_2 expanded = $expanded$delegate;
                    u_2 composer = (u_2) $composer;
                    composer.a0(-483455358);
                    u.a_2 top = h_2.c;
                    T.e_2 start = T.a_2.s;
                    Q_2 columnPolicy = s_2.columnMeasurePolicy(top, start, composer, 0);
                    composer.a0(-1323940314);
                    int keyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
                    A0_2 localMap = composer.q();
                    j_2.e.getClass();
                    n0.h_2 nodeFactory = i_2.b;
                    b_2 columnContent = z_2.a(paddedModifier);
                    boolean hasApplier = composer.a instanceof e_2;
                    if (!hasApplier) {
                        H.l_2.a();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.p(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    g_2 setMeasurePolicy = i_2.f;
                    H.w_2.h(composer, columnPolicy, setMeasurePolicy);
                    g_2 setLocalMap = i_2.e;
                    H.w_2.h(composer, localMap, setLocalMap);
                    g_2 setKeyHash = i_2.g;
                    if (composer.O || !w_2.Q(composer.Q(), keyHash)) {
                        E_2.p(keyHash, composer, keyHash, setKeyHash);
                    }
                    E_2.q(0, columnContent, new W0_2(composer), composer, 2058660585);
                    // Summary row
                    FillElement fillMaxWidth = androidx.compose.foundation.layout.c_2.a;
                    u.b_2 spaceBetween = h_2.g;
                    f_2 centerVertically = T.a_2.q;
                    composer.a0(693286680);
                    Q_2 rowPolicy = u.L_2.rowMeasurePolicy(spaceBetween, centerVertically, composer, 54);
                    composer.a0(-1323940314);
                    int rowKeyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
                    A0_2 rowLocalMap = composer.q();
                    b_2 rowContent = z_2.a(fillMaxWidth);
                    if (!hasApplier) {
                        H.l_2.a();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.p(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    H.w_2.h(composer, rowPolicy, setMeasurePolicy);
                    H.w_2.h(composer, rowLocalMap, setLocalMap);
                    if (composer.O || !w_2.Q(composer.Q(), rowKeyHash)) {
                        E_2.p(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    E_2.q(0, rowContent, new W0_2(composer), composer, 2058660585);
                    composer.a0(-483455358);
                    Q_2 titlePolicy = s_2.columnMeasurePolicy(top, start, composer, 0);
                    composer.a0(-1323940314);
                    int titleKeyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
                    A0_2 titleLocalMap = composer.q();
                    b_2 titleContent = z_2.a(modifier);
                    if (!hasApplier) {
                        H.l_2.a();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.p(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    H.w_2.h(composer, titlePolicy, setMeasurePolicy);
                    H.w_2.h(composer, titleLocalMap, setLocalMap);
                    if (composer.O || !w_2.Q(composer.Q(), titleKeyHash)) {
                        E_2.p(titleKeyHash, composer, titleKeyHash, setKeyHash);
                    }
                    E_2.q(0, titleContent, new W0_2(composer), composer, 2058660585);
                    // When q2.g_2.o3(company) is true, the title shows "Interview" instead of the
                    // stored or default name.
                    E3.Text__4IGK_g(q2.g_2.o3(company) ? "Interview" : company, null, ThemeKt.getTextPrimary(composer, 0), w_2.m1(14),
                            null, n_2.k, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                    w_2.c0(date);
                    // Only the date part of the stored timestamp is shown
                    String shortDate;
                    // shortDate stays empty when q2.g_2.o3(date) is true, and the date and
                    // separator texts below are then left out.
                    if (!q2.g_2.o3(date)) {
                        shortDate = q2.h_2.A3(date, 10);
                    } else {
                        shortDate = "";
                    }
                    Q_2 detailsPolicy = u.L_2.rowMeasurePolicy(E_2.n(6, composer, 693286680), T.a_2.p, composer, 6);
                    composer.a0(-1323940314);
                    int detailsKeyHash = H.l_2.getCurrentCompositeKeyHash(composer, 0);
                    A0_2 detailsLocalMap = composer.q();
                    b_2 detailsContent = z_2.a(modifier);
                    if (!hasApplier) {
                        H.l_2.a();
                        throw null;
                    }
                    composer.d0();
                    if (composer.O) {
                        composer.p(nodeFactory);
                    } else {
                        composer.p0();
                    }
                    H.w_2.h(composer, detailsPolicy, setMeasurePolicy);
                    H.w_2.h(composer, detailsLocalMap, setLocalMap);
                    if (composer.O || !w_2.Q(composer.Q(), detailsKeyHash)) {
                        E_2.p(detailsKeyHash, composer, detailsKeyHash, setKeyHash);
                    }
                    E_2.q(0, detailsContent, new W0_2(composer), composer, 2058660585);
                    composer.a0(-260551173);
                    // The date and the "·" separator are drawn as a pair, so without a date the
                    // details row starts with the duration text.
                    if (!q2.g_2.o3(shortDate)) {
                        E3.Text__4IGK_g(shortDate, null, ThemeKt.getTextSecondary(composer, 0), w_2.m1(11), null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                        E3.Text__4IGK_g("·", null, ThemeKt.getTextSecondary(composer, 0), w_2.m1(11), null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                    }
                    composer.u(false);
                    // duration / 60 is integer division: 150 gives "2m" and 59 gives "0m". With 7
                    // answers the line reads "2m · 7 Q&As".
                    E3.Text__4IGK_g(duration / 60 + "m · " + answers.length() + " Q&As", null,
                            ThemeKt.getTextSecondary(composer, 0), w_2.m1(11), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 3072, 0, 131058);
                    E_2.s(composer, false, true, false, false);
                    E_2.s(composer, false, true, false, false);
                    // The arrow reads the same holder the click handler toggles, so a click
                    // changes both the arrow and the expanded section.
                    E3.Text__4IGK_g(HistoryScreenKt.SessionHistoryCard$lambda$7(expanded) ? "▲" : "▼", null,
                            ThemeKt.wTint(64, composer, 6), w_2.m1(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058);
                    E_2.s(composer, false, true, false, false);
                    composer.a0(-1523476372);
                    // Expanded view lists at most the first five questions and answers
                    if (HistoryScreenKt.SessionHistoryCard$lambda$7(expanded) && answers.length() > 0) {
                        float spacing = 12;
                        P_2.Spacer(androidx.compose.foundation.layout.c_2.d(modifier, spacing), composer, 6);
                        b0_2.Divider_9IZ8Weo(null, 0.0F, ThemeKt.wTint(15, composer, 6), composer, 0, 3);
                        P_2.Spacer(androidx.compose.foundation.layout.c_2.d(modifier, spacing), composer, 6);
                        // Math.min caps the loop: 8 answers give 5 rows and 3 answers give 3.
                        int shown = Math.min(answers.length(), 5);
                        for (int index = 0; index < shown; index++) {
                            // getJSONObject throws JSONException if an answers element is not an
                            // object; the error leaves through this lambda's catch and rethrow$.
                            JSONObject entry = answers.getJSONObject(index);
                            String question = entry.optString("question", "");
                            long questionColor = Z.s_2.b(ThemeKt.getBrand(), 0.75F);
                            long questionSize = w_2.m1(12);
                            n_2 medium = n_2.k;
                            T.o_2 questionModifier = androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 0.0F, 0.0F, 4, 7);
                            w_2.c0(question);
                            E3.Text__4IGK_g(question, questionModifier, questionColor, questionSize, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    null, composer, 200112, 0, 131024);
                            String answer = entry.optString("answer", "");
                            w_2.f0(answer, "optString(...)");
                            String shortAnswer = q2.h_2.A3(answer, 200);
                            long textSecondary = ThemeKt.getTextSecondary(composer, 0);
                            long answerSize = w_2.m1(12);
                            long lineHeight = w_2.m1(18);
                            E3.Text__4IGK_g(shortAnswer, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 0.0F, 0.0F, 10, 7),
                                    textSecondary, answerSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                                    null, composer, 3120, 6, 130032);
                        }
                    }
                    E_2.s(composer, false, false, true, false);
                    composer.u(false);
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public Object invoke(Object scope, Object composer, Object changed) {
                invoke((t_2) scope, (p_2) composer, ((Number) changed).intValue());
                return Y1.l_2.a;
            }

            private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
        // onClick is combined with fillMaxWidth through androidx.compose.foundation.a_2.g. The
        // border comes from a_2.a(1, wTint(15)). A new SessionHistoryCard$2 is created on each
        // pass with the current session values.
        F.w_2.Card(androidx.compose.foundation.a_2.g(fillMaxWidth, onClick), shape, colors, null,
                androidx.compose.foundation.a_2.a(1, ThemeKt.wTint(15, composer, 6)),
                w_2.p0(composer, 1143489104, new SessionHistoryCard$2(answers, company, date, duration, expanded)), composer, 196608, 8);
        // As in HistoryScreen, a null scope means no restart callback is stored; otherwise the
        // callback keeps the session and the original $changed.
        G0_2 scope = composer.y();
        if (scope != null) {
            // Restarts this composable when it is invalidated
            final class SessionHistoryCard$3 extends i2.i_2 implements h2.e_2 {
                final JSONObject session;
                final int changed;

                public SessionHistoryCard$3(JSONObject session, int changed) {
                    super(2);
                    this.session = session;
                    this.changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((p_2) composer, ((Number) force).intValue());
                    return Y1.l_2.a;
                }

                public final void invoke(p_2 composer, int force) {
                    // As with HistoryScreen, changed | 1 sets the lowest bit on every rerun.
                    HistoryScreenKt.SessionHistoryCard(session, composer, H.w_2.i(changed | 1));
                }
            }
            scope.d = new SessionHistoryCard$3(session, $changed);
        }
    }

    /**
     * Casts and unboxes the holder's value, so the holder must contain a non-null Boolean, as the
     * FALSE seed in SessionHistoryCard provides.
     */
    private static final boolean SessionHistoryCard$lambda$7(p0_2 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Stores the new flag; in this class its only caller is the SessionHistoryCard$1$1 click
     * handler.
     */
    private static final void SessionHistoryCard$lambda$8(p0_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * Throws the given throwable cast to T. Because T is inferred at each call site, callers can
     * throw checked exceptions without declaring them, and the call never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
