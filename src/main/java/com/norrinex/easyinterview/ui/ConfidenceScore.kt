/*
 * Function object that returns the nullable confidence value from an answer score.
 */
package com.norrinex.easyinterview.ui

import com.norrinex.easyinterview.ai.GeminiClient

private object ConfidenceScore : (GeminiClient.AnswerScore) -> Double? {
    override fun invoke(score: GeminiClient.AnswerScore): Double? = score.confidence
}
