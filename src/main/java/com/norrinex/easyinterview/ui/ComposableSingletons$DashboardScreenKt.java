/*
 * Holds the three Dashboard content blocks in static fields. The static initializer sets each one
 * once by wrapping a content singleton in a b_2 with its own fixed integer key and false. Reading
 * each content INSTANCE first runs that class's own initializer. The getters return the fields'
 * current values, and because the fields are public and non-final, an assignment elsewhere changes
 * what the getters hand out.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.f_2;

public final class ComposableSingletons$DashboardScreenKt {
    public static final ComposableSingletons$DashboardScreenKt INSTANCE;
    public static f_2 lambda_1;
    public static f_2 lambda_2;
    public static f_2 lambda_3;

    public final f_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final f_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final f_2 getLambda_3$app_release() {
        return lambda_3;
    }

    static {
        ComposableSingletons$DashboardScreenKt composableSingletons$DashboardScreenKt = new ComposableSingletons$DashboardScreenKt();
        INSTANCE = composableSingletons$DashboardScreenKt;
        ComposableSingletons$DashboardScreenKt$1 content1 = ComposableSingletons$DashboardScreenKt$1.INSTANCE;
        lambda_1 = new b_2(-1072669425, content1, false);
        ComposableSingletons$DashboardScreenKt$2 content2 = ComposableSingletons$DashboardScreenKt$2.INSTANCE;
        lambda_2 = new b_2(1347247355, content2, false);
        ComposableSingletons$DashboardScreenKt$3 content3 = ComposableSingletons$DashboardScreenKt$3.INSTANCE;
        lambda_3 = new b_2(-1248061181, content3, false);
    }
}
