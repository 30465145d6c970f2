/*
 * Holds the two Guide content blocks as static fields. lambda_1 is a two-argument e_2 wrapping the
 * back-icon content, and lambda_2 is a three-argument f_2 wrapping the checklist card. The static
 * initializer builds each one once as a b_2 with a fixed key and false.
 */
package com.norrinex.easyinterview.ui;

import P.b_2;

import h2.e_2;
import h2.f_2;

public final class ComposableSingletons$GuideScreenKt {
    public static final ComposableSingletons$GuideScreenKt INSTANCE;
    public static e_2 lambda_1;
    public static f_2 lambda_2;

    public final e_2 getLambda_1$app_release() {
        return lambda_1;
    }

    public final f_2 getLambda_2$app_release() {
        return lambda_2;
    }

    static {
        ComposableSingletons$GuideScreenKt composableSingletons$GuideScreenKt = new ComposableSingletons$GuideScreenKt();
        INSTANCE = composableSingletons$GuideScreenKt;
        ComposableSingletons$GuideScreenKt$1 content1 = ComposableSingletons$GuideScreenKt$1.INSTANCE;
        lambda_1 = new b_2(25465068, content1, false);
        ComposableSingletons$GuideScreenKt$2 content2 = ComposableSingletons$GuideScreenKt$2.INSTANCE;
        lambda_2 = new b_2(-1126586588, content2, false);
    }
}
