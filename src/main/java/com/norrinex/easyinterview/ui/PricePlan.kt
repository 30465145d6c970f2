/*
 * Immutable value type holding one plan's display text, checkout link and feature lists; prices
 * are plain strings, not numbers.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.ui.graphics.Color

/**
 * Badge, badgeColor, comparePrice and savings may be null; missing defaults to empty and highlight
 * to false.
 */
data class PricePlan(
    val id: String,
    val name: String,
    val price: String,
    val period: String,
    val badge: String?,
    val badgeColor: Color?,
    val comparePrice: String?,
    val savings: String?,
    val features: List<String>,
    val missing: List<String> = emptyList(),
    val checkoutUrl: String,
    val highlight: Boolean = false
)
