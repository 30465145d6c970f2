/*
 * Builds the app's Compose theme: a dark and a light palette of background, text and outline
 * colours, plus matching Material colour schemes built from them and the brand colours.
 * EasyInterviewTheme picks dark or light from the system setting, provides the chosen palette
 * through LocalEIColors, and wraps content in MaterialTheme with the matching scheme. The get*
 * accessors read the palette back from that local, so they show light colours only inside the
 * theme's content. wTint ignores the local and checks the system setting directly.
 */
package com.norrinex.easyinterview.ui.theme;

import F.Typography;
import F.ColorScheme;
import F.ColorSchemeKt;
import F.MaterialThemeKt;

import G.ColorTokens;

import H.ProvidableCompositionLocal;
import H.CompositionLocalKt;
import H.Composer;
import H.ComposerImpl;
import H.ComposerKt;
import H.RecomposeScope;
import H.StaticProvidableCompositionLocal;

import Y1.Unit;

import Z.ColorConstants;

import Z1.Checks;

import androidx.compose.ui.graphics.ColorKt;

import h2.Function0;
import h2.Function2;

import i2.Lambda;

import r.SystemThemeKt;

public final class ThemeKt {
    private ThemeKt() {}

    // ── Brand & semantic colours ──────────────────────────────────────────────
    private static final long Brand     = ColorKt.Color(0xFF6C63FFL);
    private static final long BrandDark = ColorKt.Color(0xFF5A52E8L);
    private static final long Success   = ColorKt.Color(0xFF4ADE80L);
    private static final long Danger    = ColorKt.Color(0xFFF87171L);

    /**
     * Brand and semantic colours do not vary with the theme, so these static getters need no
     * Composer and return the packed Color value as a long.
     */
    public static long getBrand()     { return Brand; }
    public static long getBrandDark() { return BrandDark; }
    public static long getSuccess()   { return Success; }
    public static long getDanger()    { return Danger; }

    // ── Dark palette ──────────────────────────────────────────────────────────
    static final EasyInterviewColors DarkPalette = new EasyInterviewColors(
        ColorKt.Color(0xFF0D0D0FL),
        ColorKt.Color(0xFF18181CL),
        ColorKt.Color(0xFF111115L),
        ColorKt.Color(0xFF1E1E24L),
        ColorKt.Color(0xFFF0F0F5L),
        ColorKt.Color(0x8CF0F0F5L),
        ColorKt.Color(0x1AFFFFFF),
        ColorKt.Color(0x0FFFFFFF),
        null
    );

    // ── Light palette ─────────────────────────────────────────────────────────
    private static final EasyInterviewColors LightPalette = new EasyInterviewColors(
        ColorKt.Color(0xFFFAFAFBL),
        ColorKt.Color(0xFFFFFFFFL),
        ColorKt.Color(0xFFF2F2F5L),
        ColorKt.Color(0xFFF0F0F3L),
        ColorKt.Color(0xFF15151AL),
        ColorKt.Color(0x8C15151AL),
        ColorKt.Color(0x1A000000),
        ColorKt.Color(0x0A000000),
        null
    );

    // ── CompositionLocal ──────────────────────────────────────────────────────
    private static final ProvidableCompositionLocal LocalEIColors =
        new StaticProvidableCompositionLocal(new Function0() {
            // Fallback when no EasyInterviewTheme is above the caller: the dark palette, so the
            // accessors below return dark colours outside the theme.
            public final EasyInterviewColors invoke() { return DarkPalette; }
        });

    // ── Public accessors ──────────────────────────────────────────────────────
    public static long getAppBg(Composer composer, int i) {
        // Each accessor casts to ComposerImpl, opens a replaceable group under its own fixed key
        // and reads the palette with consume; because the local is static, a new palette
        // recomposes everything under the provider rather than tracking this read.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1005057571);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getAppBg_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    public static long getCardBg(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1285133917);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getCardBg_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    public static long getInputBg(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1391168245);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getInputBg_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    public static long getSidebarBg(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(539434969);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getSidebarBg_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    public static long getTintBg(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1225305789);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getTintBg_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    public static long getTextPrimary(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1329719873);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getTextPrimary_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    public static long getTextSecondary(Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(337101797);
        long j = ((EasyInterviewColors) composerImpl.consume(LocalEIColors)).getTextSecondary_0d7_KjU();
        composerImpl.endReplaceableGroup(false);
        return j;
    }

    /**
     * Composable helper: returns white (dark theme) or black (light theme) with the given alpha.
     */
    public static long wTint(int alpha, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-112684033);
        // Only the low 8 bits of alpha survive the shift and int cast: alpha 0x80 gives 0x80FFFFFF
        // (half-transparent white) in dark mode and 0x80000000 (half-transparent black) in light
        // mode, while 256 wraps to fully transparent.
        long Color = SystemThemeKt.isSystemInDarkTheme(composerImpl, 0)
            ? ColorKt.Color((int) ((((long) alpha) << 24) | 0xFFFFFFL))
            : ColorKt.Color((int) (((long) alpha) << 24));
        composerImpl.endReplaceableGroup(false);
        return Color;
    }

    // ── Root theme composable ─────────────────────────────────────────────────
    public static void EasyInterviewTheme(final Function2 content, Composer composer, int i) {
        Checks.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1457032129);
        // Bits 1 to 3 of i report whether content changed; if the caller left them 0, the composer
        // compares content itself and records 4 (changed) or 2 (same). Masking with 11 keeps bit
        // 0, the force flag, so the body is skipped only when the result is exactly 2: i = 0 with
        // the same content gives 2 and skips, while new content gives 4 & 11 = 0 and recomposes.
        if ((((i & 14) == 0 ? (composerImpl.changed(content) ? 4 : 2) | i : i) & 11) == 2
                && composerImpl.skipping()) {
            composerImpl.skipToGroupEnding();
        } else {
            // The palette and the Material scheme follow this one flag, so custom and Material
            // colours never mix dark and light.
            boolean dark = SystemThemeKt.isSystemInDarkTheme(composerImpl, 0);
            final EasyInterviewColors colors = dark ? DarkPalette : LightPalette;
            final ColorScheme mdScheme = dark ? DarkColorScheme : LightColorScheme;

            // MaterialTheme is applied inside the provider, so both the custom palette and the
            // Material scheme are visible to content.
            CompositionLocalKt.CompositionLocalProvider(
                LocalEIColors.provides(colors),
                Checks.composableLambda(composerImpl, 338770175, new ThemedContent(mdScheme, content)),
                composerImpl, 48
            );
        }
        // A non-null scope means this call can be restarted on its own; ThemeUpdateScope makes a
        // restart rerun EasyInterviewTheme with the same content and flags.
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ThemeUpdateScope(content, i);
        }
    }

    // ── Material colour schemes ───────────────────────────────────────────────
    private static final ColorScheme DarkColorScheme =
        new ColorScheme(
            Brand, ColorConstants.c, ColorKt.Color(0xFF1A1733L),
            Brand, ColorTokens.c,
            ColorKt.Color(0xFF8B83FFL), ColorConstants.c, ColorTokens.k,
            ColorTokens.f, ColorTokens.s, ColorTokens.g, ColorTokens.t,
            ColorTokens.h, DarkPalette.getAppBg_0d7_KjU(), DarkPalette.getTextPrimary_0d7_KjU(),
            DarkPalette.getCardBg_0d7_KjU(), DarkPalette.getTextPrimary_0d7_KjU(),
            DarkPalette.getInputBg_0d7_KjU(), DarkPalette.getTextSecondary_0d7_KjU(), Brand,
            ColorTokens.d, ColorTokens.b, Danger, ColorConstants.c,
            ColorTokens.a, ColorTokens.e, DarkPalette.getOutline_0d7_KjU(), ColorTokens.i,
            ColorTokens.j, ColorTokens.l, ColorTokens.r, ColorTokens.m,
            ColorTokens.n, ColorTokens.o, ColorTokens.p, ColorTokens.q
        );

    /**
     * Both schemes must stay declared after DarkPalette and LightPalette: static fields initialise
     * in textual order, and reading a palette before it is assigned would throw a
     * NullPointerException.
     */
    private static final ColorScheme LightColorScheme =
        ColorSchemeKt.c(
            Brand, ColorConstants.c, ColorKt.Color(0xFFEDEBFFL),
            BrandDark, ColorKt.Color(0xFF6C63FFL), ColorConstants.c,
            LightPalette.getAppBg_0d7_KjU(), LightPalette.getTextPrimary_0d7_KjU(),
            LightPalette.getCardBg_0d7_KjU(), LightPalette.getTextPrimary_0d7_KjU(),
            LightPalette.getInputBg_0d7_KjU(), LightPalette.getTextSecondary_0d7_KjU(), Danger,
            ColorConstants.c, LightPalette.getOutline_0d7_KjU(),
            // bit mask of the parameters left at their defaults
            -80207984
        );

    // ── Inner lambda adapters ─────────────────────────────────────────────────
    private static final class ThemedContent extends Lambda implements Function2 {
        /**
         * Captures the chosen Material scheme and the caller's content for the lambda handed to
         * the composition-local provider.
         */
        private final ColorScheme colorScheme;
        private final Function2 content;
        ThemedContent(ColorScheme colorScheme, Function2 function2) {
            super(2);
            this.colorScheme = colorScheme;
            this.content = function2;
        }
        public final void invoke(Composer composer, int i) {
            // Same skip rule as the theme: with no forced recompose and no reported change, skip
            // if the composer allows it.
            if ((i & 11) == 2) {
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.skipping()) { composerImpl.skipToGroupEnding(); return; }
            }
            // A new Typography is built on each run of this lambda; content is handed to
            // MaterialTheme as its body.
            MaterialThemeKt.MaterialTheme(colorScheme, null, new Typography(), content, composer, 384, 2);
        }
        /**
         * Generic Function2 entry used by the runtime; unboxes the int flags and delegates to the
         * typed invoke.
         */
        @Override public Object invoke(Object a, Object b) { invoke((Composer) a, ((Number) b).intValue()); return Unit.a; }
    }

    private static final class ThemeUpdateScope extends Lambda implements Function2 {
        private final Function2 content;
        /**
         * Flags from the original call, kept so the restart sees the same parameter-change state.
         */
        private final int changed;
        ThemeUpdateScope(Function2 function2, int i) {
            super(2);
            this.content = function2;
            this.changed = i;
        }
        @Override public Object invoke(Object a, Object b) { invoke((Composer) a, ((Number) b).intValue()); return Unit.a; }
        public final void invoke(Composer composer, int i) {
            // Adds bit 0, the force-recompose flag, to the stored flags and passes them through
            // updateChangedFlags before rerunning the theme.
            EasyInterviewTheme(content, composer, ComposerKt.updateChangedFlags(changed | 1));
        }
    }
}
