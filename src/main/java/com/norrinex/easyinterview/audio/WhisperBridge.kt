/*
 * Wraps raw PCM in a WAV header and uploads it as multipart form data to a transcription endpoint,
 * returning the recognised text. transcribe builds the whole body in memory, posts it with a
 * bearer token and reads the "text" field of the JSON reply. Every failure, whether HTTP or
 * otherwise, yields an empty string, so callers see an error the same way as silence.
 */
package com.norrinex.easyinterview.audio

import android.content.Context
import com.norrinex.easyinterview.storage.LocalStore
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Speech to text through an OpenAI-style "audio/transcriptions" endpoint. The base URL and key
 * come from the store ("whisper_base_url", "whisper_api_key").
 */
class WhisperBridge(context: Context) {
    /**
     * Base URL and key are looked up through this store on every transcribe call.
     */
    private val store = LocalStore(context)

    /** The words heard in 16 kHz mono 16-bit [pcm]; blank when nothing was heard or the call failed. */
    suspend fun transcribe(pcm: ByteArray): String = withContext(Dispatchers.IO) {
        try {
            val base = store.getString("whisper_base_url")?.ifBlank { null } ?: DEFAULT_BASE_URL
            // The boundary includes the current nanosecond time, which makes it unlikely to appear
            // inside the audio bytes.
            val boundary = "EasyInterview${System.nanoTime()}"
            val conn = URL("${base.trimEnd('/')}/audio/transcriptions").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            conn.setRequestProperty("Authorization", "Bearer ${store.getString("whisper_api_key") ?: ""}")
            conn.doOutput = true
            conn.connectTimeout = 15000
            conn.readTimeout = 60000
            val body = ByteArrayOutputStream()
            // The body has two parts: a "model" field set to whisper-1, then the audio as a file
            // named audio.wav.
            body.write("--$boundary\r\nContent-Disposition: form-data; name=\"model\"\r\n\r\nwhisper-1\r\n".toByteArray())
            body.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"audio.wav\"\r\nContent-Type: audio/wav\r\n\r\n".toByteArray())
            body.write(wav(pcm))
            body.write("\r\n--$boundary--\r\n".toByteArray())
            conn.outputStream.use { it.write(body.toByteArray()) }
            // Any non-2xx status returns an empty string without reading the error body.
            if (conn.responseCode !in 200..299) return@withContext ""
            JSONObject(conn.inputStream.bufferedReader().use { it.readText() }).optString("text").trim()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Builds a 44-byte PCM WAV header: format 1, one channel, 16000 Hz, byte rate 32000, block
     * align 2 and 16 bits. For a 96000-byte chunk the RIFF size field is 96036 and the array is
     * 96044 bytes. The rate comes from MicCapture, so the recorder and the header always agree.
     */
    private fun wav(pcm: ByteArray): ByteArray {
        val rate = MicCapture.SAMPLE_RATE
        return ByteBuffer.allocate(44 + pcm.size).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + pcm.size).put("WAVE".toByteArray())
            .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2)
            .putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(pcm.size).put(pcm)
            .array()
    }

    private companion object {
        const val DEFAULT_BASE_URL = "https://api.openai.com/v1"
    }
}
