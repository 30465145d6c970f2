/*
 * Holds the five Pricing content blocks in static fields. Three are two-argument e_2 blocks (the
 * back icon and two prompts) and two are three-argument f_2 blocks (the card body and the
 * text-button content), matching each content class's arity. The static initializer reads each
 * content INSTANCE, which runs that class's initializer first, and wraps it in a b_2 with its own
 * integer key and false. The fields are public and non-final, so each getter returns the last
 * assigned value.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;
import h2.f_2;

public final class ComposableSingletons$PricingScreenKt {
    public static final ComposableSingletons$PricingScreenKt INSTANCE;
    public static e_2 lambda_1;
    public static f_2 lambda_2;
    public static f_2 lambda_3;
    public static e_2 lambda_4;
    public static e_2 lambda_5;

    public final e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final f_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final f_2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final e_2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final e_2 getLambda_5$app_release() {
        return lambda_5;
    }

    static {
        ComposableSingletons$PricingScreenKt composableSingletons$PricingScreenKt = new ComposableSingletons$PricingScreenKt();
        INSTANCE = composableSingletons$PricingScreenKt;
        ComposableSingletons$PricingScreenKt$1 content1 = ComposableSingletons$PricingScreenKt$1.INSTANCE;
        lambda_1 = new b_2(164786164, content1, false);
        ComposableSingletons$PricingScreenKt$2 content2 = ComposableSingletons$PricingScreenKt$2.INSTANCE;
        lambda_2 = new b_2(-1377290597, content2, false);
        ComposableSingletons$PricingScreenKt$3 content3 = ComposableSingletons$PricingScreenKt$3.INSTANCE;
        lambda_3 = new b_2(2138877225, content3, false);
        ComposableSingletons$PricingScreenKt$4 content4 = ComposableSingletons$PricingScreenKt$4.INSTANCE;
        lambda_4 = new b_2(1461418045, content4, false);
        ComposableSingletons$PricingScreenKt$5 content5 = ComposableSingletons$PricingScreenKt$5.INSTANCE;
        lambda_5 = new b_2(1776530164, content5, false);
    }
}
