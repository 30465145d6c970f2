package com.norrinex.easyinterview.ui

import androidx.compose.ui.graphics.Color

/**
 * Private to this file; data equality compares all five fields, including accentColor.
 */
private data class GuideStep(
    val icon: String,
    val title: String,
    val body: String,
    val tip: String,
    val accentColor: Color
)
