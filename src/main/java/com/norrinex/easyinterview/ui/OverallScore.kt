package com.norrinex.easyinterview.ui

import com.norrinex.easyinterview.ai.GeminiClient

/**
 * Selects the overall field as an (AnswerScore) -> Double? selector; may be null.
 */
private object OverallScore : (GeminiClient.AnswerScore) -> Double? {
    override fun invoke(score: GeminiClient.AnswerScore): Double? = score.overall
}
