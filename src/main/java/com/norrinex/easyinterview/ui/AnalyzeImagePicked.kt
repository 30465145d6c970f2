/*
 * Reads a picked image, sends it Base64-encoded to GeminiClient.analyzeImage and appends the reply
 * as an answer card. The loading flags are set first and cleared last. Read and request errors are
 * turned into answer text instead of being thrown.
 */
package com.norrinex.easyinterview.ui

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.compose.runtime.MutableState
import com.norrinex.easyinterview.ai.GeminiClient
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun analyzeImagePicked(
    isLoading: MutableState<Boolean>,
    loadingQ: MutableState<String>,
    context: Context,
    uri: Uri,
    geminiClient: GeminiClient,
    answers: MutableState<List<AnswerItem>>,
) {
    isLoading.value = true
    loadingQ.value = "[Image Analysis]"
    // Blocking stream reads and the network call run on the IO dispatcher. Any exception inside
    // becomes the answer string.
    val ans = withContext(Dispatchers.IO) {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream != null) {
                val bytes = inputStream.use { stream ->
                    val buffer = ByteArrayOutputStream(maxOf(8192, stream.available()))
                    val chunk = ByteArray(8192)
                    var len = stream.read(chunk)
                    while (len >= 0) {
                        buffer.write(chunk, 0, len)
                        len = stream.read(chunk)
                    }
                    buffer.toByteArray()
                }
                // If the resolver reports no type, the image is sent as image/png.
                val mime = context.contentResolver.getType(uri) ?: "image/png"
                // NO_WRAP keeps the Base64 output on a single line.
                val b64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                geminiClient.analyzeImage(b64, mime)
            } else {
                "Could not read the image."
            }
        } catch (e: Exception) {
            "Image analysis failed: ${e.message}"
        }
    }
    // isCode is true when the answer contains a triple-backtick fence.
    answers.value = answers.value + AnswerItem("[Image Analysis] 📸", ans, isCode = ans.contains("```"))
    isLoading.value = false
}
