/*
 * Holds the three Session content blocks in static fields: two two-argument e_2 blocks (the prompt
 * and the glyph) and one three-argument f_2 block for the button. The static initializer sets each
 * one once as a b_2 with its own key. The fields are public and non-final.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;
import h2.f_2;

public final class ComposableSingletons$SessionScreenKt {
    public static final ComposableSingletons$SessionScreenKt INSTANCE;
    public static e_2 lambda_1;
    public static e_2 lambda_2;
    public static f_2 lambda_3;

    public final e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final e_2 getLambda_2$app_release() {
        return lambda_2;
    }

    public final f_2 getLambda_3$app_release() {
        return lambda_3;
    }

    static {
        ComposableSingletons$SessionScreenKt composableSingletons$SessionScreenKt = new ComposableSingletons$SessionScreenKt();
        INSTANCE = composableSingletons$SessionScreenKt;
        ComposableSingletons$SessionScreenKt$1 content1 = ComposableSingletons$SessionScreenKt$1.INSTANCE;
        lambda_1 = new b_2(1962365957, content1, false);
        ComposableSingletons$SessionScreenKt$2 content2 = ComposableSingletons$SessionScreenKt$2.INSTANCE;
        lambda_2 = new b_2(-984697368, content2, false);
        ComposableSingletons$SessionScreenKt$3 content3 = ComposableSingletons$SessionScreenKt$3.INSTANCE;
        lambda_3 = new b_2(926868556, content3, false);
    }
}
