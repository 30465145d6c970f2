/*
 * Reads 16-bit PCM from the microphone on a coroutine and publishes it as byte arrays through
 * audioChunks. startCapture runs a single read loop that appends each read to a buffer and sends
 * the buffer once it reaches CHUNK_BYTES. stopCapture cancels that loop, and its finally block
 * then stops and releases the recorder. muted is written by toggleMute and read by the loop on an
 * IO thread, hence @Volatile.
 */
package com.norrinex.easyinterview.audio

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Records the microphone (16 kHz, mono, 16-bit PCM) and hands it on in chunks of a few seconds.
 * While muted, nothing is kept and no chunk is sent.
 */
class MicCapture {
    /**
     * trySend never suspends the read loop, so when this buffer is full a chunk is dropped rather
     * than stalling recording.
     */
    private val chunks = Channel<ByteArray>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each chunk to only one collector.
     */
    val audioChunks: Flow<ByteArray> = chunks.receiveAsFlow()

    @Volatile private var muted = false
    private var job: Job? = null

    @SuppressLint("MissingPermission")
    fun startCapture(scope: CoroutineScope) {
        // Calling start again while the loop is running is ignored.
        if (job?.isActive == true) return
        job = scope.launch(Dispatchers.IO) {
            val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING)
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, maxOf(minBuffer, READ_BYTES))
            // If the recorder did not initialise, it is released and the job ends without sending
            // anything.
            if (record.state != AudioRecord.STATE_INITIALIZED) { record.release(); return@launch }
            record.startRecording()
            val buffer = ByteArray(READ_BYTES)
            val chunk = ByteArrayOutputStream()
            try {
                while (isActive) {
                    val read = record.read(buffer, 0, buffer.size)
                    if (read < 0) break
                    // Muting also discards the partial chunk, so audio from before the mute is
                    // never sent.
                    if (muted) { chunk.reset(); continue }
                    chunk.write(buffer, 0, read)
                    // With full 4096-byte reads, the 24th read passes 96000 bytes. Chunks are
                    // therefore 98304 bytes, about 3.07 s.
                    if (chunk.size() >= CHUNK_BYTES) {
                        chunks.trySend(chunk.toByteArray())
                        chunk.reset()
                    }
                }
            } finally {
                record.stop()
                record.release()
            }
        }
    }

    fun stopCapture() {
        job?.cancel()
        job = null
    }

    /** Returns true when capture is now muted. */
    fun toggleMute(): Boolean {
        muted = !muted
        return muted
    }

    companion object {
        const val SAMPLE_RATE = 16000
        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val READ_BYTES = 4096
        /**
         * 16000 samples × 2 bytes × 3 s = 96000 bytes.
         */
        const val CHUNK_BYTES = SAMPLE_RATE * 2 * 3 // three seconds
    }
}
