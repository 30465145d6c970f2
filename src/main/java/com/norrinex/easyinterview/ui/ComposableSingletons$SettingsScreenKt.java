/*
 * Holds the five Settings content blocks in static fields, all two-argument e_2: the back icon,
 * the resume placeholder, and the company, job description and extra context labels. The static
 * initializer reads each content INSTANCE, running that class's initializer first, and wraps it in
 * a b_2 with its own integer key and false. The fields are public and non-final, so each getter
 * returns whatever was last assigned, and a reassignment changes later reads.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;

public final class ComposableSingletons$SettingsScreenKt {
    public static final ComposableSingletons$SettingsScreenKt INSTANCE;
    public static e_2 lambda_1;
    public static e_2 lambda_2;
    public static e_2 lambda_3;
    public static e_2 lambda_4;
    public static e_2 lambda_5;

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

    public final e_2 getLambda_5$app_release() {
        return lambda_5;
    }

    static {
        ComposableSingletons$SettingsScreenKt composableSingletons$SettingsScreenKt = new ComposableSingletons$SettingsScreenKt();
        INSTANCE = composableSingletons$SettingsScreenKt;
        ComposableSingletons$SettingsScreenKt$1 content1 = ComposableSingletons$SettingsScreenKt$1.INSTANCE;
        lambda_1 = new b_2(6669290, content1, false);
        ComposableSingletons$SettingsScreenKt$2 content2 = ComposableSingletons$SettingsScreenKt$2.INSTANCE;
        lambda_2 = new b_2(-1515795886, content2, false);
        ComposableSingletons$SettingsScreenKt$3 content3 = ComposableSingletons$SettingsScreenKt$3.INSTANCE;
        lambda_3 = new b_2(-661609582, content3, false);
        ComposableSingletons$SettingsScreenKt$4 content4 = ComposableSingletons$SettingsScreenKt$4.INSTANCE;
        lambda_4 = new b_2(-127439415, content4, false);
        ComposableSingletons$SettingsScreenKt$5 content5 = ComposableSingletons$SettingsScreenKt$5.INSTANCE;
        lambda_5 = new b_2(916348554, content5, false);
    }
}
