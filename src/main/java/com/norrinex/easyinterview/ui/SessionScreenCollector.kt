/*
 * Transcribes each emitted audio chunk and shows the text. On a detected question it checks the
 * license, streams an answer into shared Compose state and then stores the exchange. All state
 * lives in holders the caller passes in, and each emit stops at its first failed check.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.audio.WhisperBridge
import com.norrinex.easyinterview.license.LicenseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Collects recorded audio chunks: transcribes each one and, when auto-detect finds a
// question and the license allows it, streams an answer and records it.
private class SessionScreenCollector(
    private val whisperBridge: WhisperBridge,
    private val autoDetect: Boolean,
    private val geminiClient: GeminiClient,
    private val license: LicenseManager,
    private val onShowPaywall: (String) -> Unit,
    private val convHistory: SnapshotStateList<Pair<String, String>>,
    private val transcriptText: MutableState<String>,
    private val sessionQuestionCount: MutableState<Int>,
    private val isLoading: MutableState<Boolean>,
    private val loadingQ: MutableState<String>,
    private val streamingQ: MutableState<String>,
    private val streamingText: MutableState<String>,
    private val answers: MutableState<List<AnswerItem>>,
) : FlowCollector<ByteArray> {
    override suspend fun emit(chunk: ByteArray) {
        val text = whisperBridge.transcribe(chunk)
        // Blank transcriptions return early, so the previous transcript stays on screen.
        if (text.isBlank()) return
        transcriptText.value = text
        if (!autoDetect) return
        if (!geminiClient.isQuestion(text)) return
        // The count passed is the number of questions asked before this one, and it grows only
        // after approval.
        val (allowed, reason) = license.canAskQuestion(sessionQuestionCount.value)
        if (!allowed) { onShowPaywall(reason ?: "Free plan limit reached."); return }
        sessionQuestionCount.value += 1
        isLoading.value = true
        // Clearing streamingText keeps the previous answer's text from prefixing the new stream.
        loadingQ.value = text; streamingQ.value = text; streamingText.value = ""
        // History is copied before this question is added, so the model sees only earlier turns;
        // the first delta clears the loading flag.
        val answer = geminiClient.generateAnswerStream(text, convHistory.toList()) { delta ->
            withContext(Dispatchers.Main) {
                streamingText.value += delta
                isLoading.value = false
            }
        }
        convHistory.add("user" to text)
        convHistory.add("assistant" to answer)
        // isCode is true when the answer contains a ``` fence.
        answers.value = answers.value + AnswerItem(text, answer, isCode = answer.contains("```"))
        // Resetting isLoading here also covers a stream that delivered no delta.
        streamingText.value = ""; streamingQ.value = ""; isLoading.value = false
    }
}
