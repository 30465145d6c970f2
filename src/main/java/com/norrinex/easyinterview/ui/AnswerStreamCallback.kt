package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The onToken lambda passed to generateAnswerStream: appends each streamed chunk
// to the live answer text on the Main dispatcher.
private class AnswerStreamCallback(
    private val streamingText: MutableState<String>,
    private val isLoading: MutableState<Boolean>,
) : suspend (String) -> Unit {
    override suspend fun invoke(delta: String) {
        // State writes switch to Main because the stream may call this from another dispatcher.
        withContext(Dispatchers.Main) {
            streamingText.value += delta
            // The first chunk hides the loader.
            isLoading.value = false
        }
    }
}
