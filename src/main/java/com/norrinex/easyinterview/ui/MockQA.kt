package com.norrinex.easyinterview.ui

import com.norrinex.easyinterview.ai.GeminiClient

// ─── Mock mode data class ─────────────────────────────────────────────────────
internal data class MockQA(
    val question: String,
    val difficulty: String,
    val isFollowUp: Boolean,
    var answer: String = "",
    var score: GeminiClient.AnswerScore? = null
)
