/*
 * Holds the five Onboarding content blocks in static fields. Four are three-argument f_2 blocks
 * for button and text-button content, and one is a two-argument e_2 block for the resume
 * placeholder, each matching its content class's arity. The static initializer reads each content
 * INSTANCE, running that class's initializer first, and wraps it in a b_2 with its own integer key
 * and false. The fields are public and non-final, so each getter returns whatever was last
 * assigned, and a reassignment changes later reads.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;
import h2.f_2;

public final class ComposableSingletons$OnboardingScreenKt {
    public static final ComposableSingletons$OnboardingScreenKt INSTANCE;
    public static f_2 lambda_1;
    public static e_2 lambda_2;
    public static f_2 lambda_3;
    public static f_2 lambda_4;
    public static f_2 lambda_5;

    public final f_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final e_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final f_2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final f_2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final f_2 getLambda_5$app_release() {
        return lambda_5;
    }

    static {
        ComposableSingletons$OnboardingScreenKt composableSingletons$OnboardingScreenKt = new ComposableSingletons$OnboardingScreenKt();
        INSTANCE = composableSingletons$OnboardingScreenKt;
        ComposableSingletons$OnboardingScreenKt$1 content1 = ComposableSingletons$OnboardingScreenKt$1.INSTANCE;
        lambda_1 = new b_2(-1238576952, content1, false);
        ComposableSingletons$OnboardingScreenKt$2 content2 = ComposableSingletons$OnboardingScreenKt$2.INSTANCE;
        lambda_2 = new b_2(-606200520, content2, false);
        ComposableSingletons$OnboardingScreenKt$3 content3 = ComposableSingletons$OnboardingScreenKt$3.INSTANCE;
        lambda_3 = new b_2(760527023, content3, false);
        ComposableSingletons$OnboardingScreenKt$4 content4 = ComposableSingletons$OnboardingScreenKt$4.INSTANCE;
        lambda_4 = new b_2(-444218180, content4, false);
        ComposableSingletons$OnboardingScreenKt$5 content5 = ComposableSingletons$OnboardingScreenKt$5.INSTANCE;
        lambda_5 = new b_2(1273003849, content5, false);
    }
}
