package com.norrinex.easyinterview.ui

import androidx.compose.ui.graphics.Color

/**
 * Data equality compares all five fields, including accentColor.
 */
internal data class GuideStep(
    val icon: String,
    val title: String,
    val body: String,
    val tip: String,
    val accentColor: Color
)
