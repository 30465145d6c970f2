/*
 * Supplies the app's colours: a fixed dark and a fixed light palette of surface and text colours,
 * picked in EasyInterviewTheme from the system dark-mode setting. That function maps the chosen
 * palette onto a Material 3 colour scheme and also publishes it through a static composition
 * local. Screens can therefore read either MaterialTheme.colorScheme or the top-level getters such
 * as AppBg, which only resolve inside composition.
 */
package com.norrinex.easyinterview.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

// ── Brand & semantic colours ──────────────────────────────────────────────
val Brand = Color(0xFF6C63FF)
val BrandDark = Color(0xFF5A52E8)
val Success = Color(0xFF4ADE80)
val Danger = Color(0xFFF87171)

/**
 * Holds the eight surface and text colours of one theme. Both instances below pass them by
 * position, in declaration order, so reordering these parameters silently swaps colours.
 */
class EasyInterviewColors(
    val appBg: Color,
    val cardBg: Color,
    val inputBg: Color,
    val sidebarBg: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val outline: Color,
    val tintBg: Color,
)

/**
 * textSecondary repeats textPrimary's RGB with a lower alpha, and outline and tintBg are
 * translucent white, so they lighten whatever lies beneath them.
 */
private val DarkPalette = EasyInterviewColors(
    Color(0xFF0D0D0F), Color(0xFF18181C), Color(0xFF111115), Color(0xFF1E1E24),
    Color(0xFFF0F0F5), Color(0x8CF0F0F5), Color(0x1AFFFFFF), Color(0x0FFFFFFF),
)

/**
 * Mirrors the dark palette, but outline and tintBg are translucent black, and textSecondary is
 * again a lower-alpha copy of textPrimary.
 */
private val LightPalette = EasyInterviewColors(
    Color(0xFFFAFAFB), Color(0xFFFFFFFF), Color(0xFFF2F2F5), Color(0xFFF0F0F3),
    Color(0xFF15151A), Color(0x8C15151A), Color(0x1A000000), Color(0x0A000000),
)

// Composables outside EasyInterviewTheme get the dark palette.
private val LocalEIColors = staticCompositionLocalOf { DarkPalette }

/**
 * Each getter reads the current composition local, so it must be called from composable code and
 * follows the palette of the nearest enclosing EasyInterviewTheme.
 */
val AppBg: Color @Composable get() = LocalEIColors.current.appBg
val CardBg: Color @Composable get() = LocalEIColors.current.cardBg
val InputBg: Color @Composable get() = LocalEIColors.current.inputBg
val SidebarBg: Color @Composable get() = LocalEIColors.current.sidebarBg
val TintBg: Color @Composable get() = LocalEIColors.current.tintBg
val TextPrimary: Color @Composable get() = LocalEIColors.current.textPrimary
val TextSecondary: Color @Composable get() = LocalEIColors.current.textSecondary

/** White (dark theme) or black (light theme) with the given alpha, 0 to 255. */
@Composable
fun wTint(alpha: Int): Color =
    if (isSystemInDarkTheme()) Color((alpha shl 24) or 0xFFFFFF) else Color(alpha shl 24)

@Composable
fun EasyInterviewTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    val colors = if (dark) DarkPalette else LightPalette
    // The two schemes share most roles. They differ in primaryContainer, secondary and tertiary,
    // and only the dark one sets surfaceTint.
    val scheme = if (dark) {
        darkColorScheme(
            primary = Brand, onPrimary = Color.White, primaryContainer = Color(0xFF1A1733),
            secondary = Brand, tertiary = Color(0xFF8B83FF), onTertiary = Color.White,
            background = colors.appBg, onBackground = colors.textPrimary,
            surface = colors.cardBg, onSurface = colors.textPrimary,
            surfaceVariant = colors.inputBg, onSurfaceVariant = colors.textSecondary,
            surfaceTint = Brand, error = Danger, onError = Color.White, outline = colors.outline,
        )
    } else {
        lightColorScheme(
            primary = Brand, onPrimary = Color.White, primaryContainer = Color(0xFFEDEBFF),
            secondary = BrandDark, tertiary = Color(0xFF6C63FF), onTertiary = Color.White,
            background = colors.appBg, onBackground = colors.textPrimary,
            surface = colors.cardBg, onSurface = colors.textPrimary,
            surfaceVariant = colors.inputBg, onSurfaceVariant = colors.textSecondary,
            error = Danger, onError = Color.White, outline = colors.outline,
        )
    }
    // Because the local is static, a different provided palette recomposes everything inside this
    // provider, not just the composables that read it.
    CompositionLocalProvider(LocalEIColors provides colors) {
        MaterialTheme(colorScheme = scheme, content = content)
    }
}
