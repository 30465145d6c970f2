package com.norrinex.easyinterview

import android.Manifest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norrinex.easyinterview.storage.LocalStore
import com.sun.net.httpserver.HttpServer
import org.robolectric.Shadows.shadowOf

/** Starts the app as a user does, from MainActivity, with the store pointed at the stand-in server. */
object TestApp {
    val serverUrl: String by lazy {
        // stubs/StandInServer.java is in the default package, so it is reached by name.
        val server = Class.forName("StandInServer").getMethod("start", Int::class.javaPrimitiveType).invoke(null, 0) as HttpServer
        "http://127.0.0.1:${server.address.port}"
    }

    val store: LocalStore get() = LocalStore(ApplicationProvider.getApplicationContext())

    private val launched = mutableListOf<ActivityScenario<MainActivity>>()

    /** Closes what [launch] opened, so no screen (or its microphone) outlives its test. */
    fun closeAll() {
        launched.forEach { it.close() }
        launched.clear()
    }

    fun launch(onboarded: Boolean = true): ActivityScenario<MainActivity> {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        store.setString("gemini_base_url", "$serverUrl/v1beta")
        store.setString("whisper_base_url", "$serverUrl/v1")
        store.setString("license_base_url", serverUrl)
        if (onboarded) store.setBoolean("onboarding_complete", true)
        return ActivityScenario.launch(MainActivity::class.java).also { launched += it }
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = true, timeoutMs: Long = 15_000) =
    waitUntil(timeoutMs) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }

/** The microphone under Robolectric: silence in real time, and speech once [say] is called. */
class FakeMic : org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource {
    private var speech = ByteArray(0)
    private var position = 0
    val reads = java.util.concurrent.atomic.AtomicInteger()

    @Synchronized fun say(pcm: ByteArray) { speech = pcm; position = 0 }

    @Synchronized fun saidAll() = position == speech.size

    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        reads.incrementAndGet()
        Thread.sleep(sizeInBytes / 32L) // 16 kHz, 16-bit: 32 bytes a millisecond
        synchronized(this) {
            val n = minOf(sizeInBytes, speech.size - position)
            System.arraycopy(speech, position, audioData, offsetInBytes, n)
            position += n
            audioData.fill(0, offsetInBytes + n, offsetInBytes + sizeInBytes)
        }
        return sizeInBytes
    }

    companion object {
        /** 16 kHz mono 16-bit PCM of [text], spoken by espeak-ng. */
        fun speech(text: String): ByteArray {
            val dir = java.nio.file.Files.createTempDirectory("speech").toFile()
            val wav = java.io.File(dir, "speech.wav")
            val raw = java.io.File(dir, "speech.raw")
            run("espeak-ng", "-v", "en-us", "-s", "140", "-w", wav.path, text)
            run("sox", wav.path, "-r", "16000", "-c", "1", "-b", "16", "-e", "signed-integer", raw.path)
            return raw.readBytes().also { dir.deleteRecursively() }
        }

        private fun run(vararg command: String) {
            check(ProcessBuilder(*command).inheritIO().start().waitFor() == 0) { "${command[0]} failed" }
        }
    }
}
