/*
 * Asks the Gemini client for an answer to a mock question and stores it in observable state,
 * raising the loading flag around the suspending call.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState
import com.norrinex.easyinterview.ai.GeminiClient

private suspend fun fetchAiAnswer(
    geminiClient: GeminiClient,
    q: MockQA,
    isLoading: MutableState<Boolean>,
    aiAnswer: MutableState<String>,
) {
    isLoading.value = true
    aiAnswer.value = geminiClient.generateAnswer(q.question)
    isLoading.value = false
}
