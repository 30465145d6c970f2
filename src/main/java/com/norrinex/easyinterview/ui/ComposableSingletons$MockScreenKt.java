/*
 * Holds the five Mock content blocks in static fields. Four are two-argument e_2 blocks (the back
 * icon and three label strings) and one is a three-argument f_2 block for button content, matching
 * each content class's arity. The static initializer reads each content INSTANCE, which runs that
 * class's own initializer first, then wraps it in a b_2 with its own integer key and false. The
 * fields are public and non-final, so each getter returns whatever was last assigned.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;
import h2.f_2;

public final class ComposableSingletons$MockScreenKt {
    public static final ComposableSingletons$MockScreenKt INSTANCE;
    public static e_2 lambda_1;
    public static e_2 lambda_2;
    public static e_2 lambda_3;
    public static e_2 lambda_4;
    public static f_2 lambda_5;

    public final e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final e_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final e_2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final e_2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final f_2 getLambda_5$app_release() {
        return lambda_5;
    }

    static {
        ComposableSingletons$MockScreenKt composableSingletons$MockScreenKt = new ComposableSingletons$MockScreenKt();
        INSTANCE = composableSingletons$MockScreenKt;
        ComposableSingletons$MockScreenKt$1 content1 = ComposableSingletons$MockScreenKt$1.INSTANCE;
        lambda_1 = new b_2(830419991, content1, false);
        ComposableSingletons$MockScreenKt$2 content2 = ComposableSingletons$MockScreenKt$2.INSTANCE;
        lambda_2 = new b_2(-1917674387, content2, false);
        ComposableSingletons$MockScreenKt$3 content3 = ComposableSingletons$MockScreenKt$3.INSTANCE;
        lambda_3 = new b_2(-1582814314, content3, false);
        ComposableSingletons$MockScreenKt$4 content4 = ComposableSingletons$MockScreenKt$4.INSTANCE;
        lambda_4 = new b_2(532627620, content4, false);
        ComposableSingletons$MockScreenKt$5 content5 = ComposableSingletons$MockScreenKt$5.INSTANCE;
        lambda_5 = new b_2(-1185736210, content5, false);
    }
}
