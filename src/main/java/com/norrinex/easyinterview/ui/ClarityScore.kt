/*
 * Function object that returns the nullable clarity value from an answer score.
 */
package com.norrinex.easyinterview.ui

import com.norrinex.easyinterview.ai.GeminiClient

private object ClarityScore : (GeminiClient.AnswerScore) -> Double? {
    override fun invoke(score: GeminiClient.AnswerScore): Double? = score.clarity
}
