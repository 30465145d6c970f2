/*
 * Streams an answer to the typed question and shows the partial text as it arrives. Then it
 * records the exchange in history and the answer list, and clears the streaming and loading state.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.norrinex.easyinterview.ai.GeminiClient

internal suspend fun sendManualQuestion(
    geminiClient: GeminiClient,
    convHistory: SnapshotStateList<Pair<String, String>>,
    isLoading: MutableState<Boolean>,
    manualQ: MutableState<String>,
    loadingQ: MutableState<String>,
    streamingQ: MutableState<String>,
    streamingText: MutableState<String>,
    answers: MutableState<List<AnswerItem>>,
) {
    isLoading.value = true
    val q = manualQ.value
    // The input field clears at once, while q keeps the text.
    manualQ.value = ""
    loadingQ.value = q
    streamingQ.value = q
    streamingText.value = ""
    // Gets a copy of history taken before this question is added. Each partial replaces
    // streamingText rather than appending to it.
    val ans = geminiClient.generateAnswerStream(q, convHistory.toList(), { partial ->
        streamingText.value = partial
    })
    convHistory.add(Pair("user", q))
    convHistory.add(Pair("assistant", ans))
    answers.value = answers.value + AnswerItem(q, ans, isCode = ans.contains("```"))
    streamingText.value = ""
    streamingQ.value = ""
    isLoading.value = false
}
