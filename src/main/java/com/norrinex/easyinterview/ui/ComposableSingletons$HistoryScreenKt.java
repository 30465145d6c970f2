/*
 * Holds one History content block, the back icon, in a static field that the static initializer
 * sets as a b_2 with a fixed key. The field is public and non-final.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;

public final class ComposableSingletons$HistoryScreenKt {
    public static final ComposableSingletons$HistoryScreenKt INSTANCE;
    public static e_2 lambda_1;

    public final e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    static {
        ComposableSingletons$HistoryScreenKt composableSingletons$HistoryScreenKt = new ComposableSingletons$HistoryScreenKt();
        INSTANCE = composableSingletons$HistoryScreenKt;
        ComposableSingletons$HistoryScreenKt$1 content1 = ComposableSingletons$HistoryScreenKt$1.INSTANCE;
        lambda_1 = new b_2(1852603828, content1, false);
    }
}
