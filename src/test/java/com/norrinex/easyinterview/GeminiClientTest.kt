/*
 * Exercises GeminiClient in three ways: streaming from the backend at TestApp.serverUrl, readable
 * fallback text from every call when nothing listens on the port, and the local text checks that
 * classify questions and code. JUnit builds a new instance per test, so each test gets a fresh
 * client over the shared store. The base URL a test writes into the store is what that client's
 * calls use.
 */
package com.norrinex.easyinterview

import com.norrinex.easyinterview.ai.GeminiClient
import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeminiClientTest {
    private val client = GeminiClient(TestApp.store)

    @Test
    fun anAnswerStreamsInSeveralPiecesComputedFromTheQuestion() {
        TestApp.store.setString("gemini_base_url", "${TestApp.serverUrl}/v1beta")
        val pieces = mutableListOf<String>()
        // The lambda collects every streamed piece. One earlier question-answer pair is passed,
        // which is what the "1 earlier question" check expects.
        val answer = runBlocking { client.generateAnswerStream("What is a deadlock?", listOf("What is a mutex?" to "A lock.")) { pieces += it } }
        // More than one piece shows the reply really streams, and the joined pieces must equal the
        // returned text exactly.
        assertTrue(pieces.size > 1)
        assertEquals(pieces.joinToString(""), answer)
        assertTrue(answer, answer.startsWith("Answer to \"What is a deadlock?\""))
        assertTrue(answer, answer.contains("1 earlier question"))
    }

    @Test
    fun anUnreachableServiceGivesReadableTextInsteadOfAnError() {
        // Binds an ephemeral loopback port and closes it at once, leaving a port with nothing
        // listening, so connections to it are refused.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        TestApp.store.setString("gemini_base_url", "http://127.0.0.1:$closedPort")
        val pieces = mutableListOf<String>()
        runBlocking {
            val streamed = client.generateAnswerStream("What is a mutex?", emptyList()) { pieces += it }
            assertTrue(streamed, streamed.startsWith("⚠️ The AI could not answer"))
            // On failure the callback receives the whole fallback message as its single piece.
            assertEquals(listOf(streamed), pieces)
            assertTrue(client.generateAnswer("Why?").startsWith("⚠️ The AI could not answer"))
            val score = client.scoreAnswer("Why?", "Because.", "Engineer")
            // A failed score gives 0.0 and a single improvement carrying the failure text. The
            // next-question call still keeps the requested difficulty.
            assertEquals(0.0, score.overall, 0.0)
            assertTrue(score.improvements.single().startsWith("Could not score this answer: ⚠️"))
            val next = client.generateNextMockQuestion("Engineer", listOf("Go"), "mixed", "hard", emptyList(), "mid", "Web", "English")
            assertEquals("hard", next.difficulty)
            assertTrue(next.question.startsWith("⚠️ The AI could not answer"))
        }
    }

    @Test
    fun questionsAndCodeQuestionsAreTold() {
        // No base URL is set for these checks. The cases cover a lowercase question without a
        // question mark, an imperative prompt, a statement ending in a question mark, and small
        // talk that must not count.
        assertTrue(client.isQuestion("what is a mutex"))
        assertTrue(client.isQuestion("Tell me about a project you led"))
        assertTrue(client.isQuestion("You used Kafka there?"))
        assertFalse(client.isQuestion("okay that sounds good to me"))
        assertTrue(client.isCodeQuestion("How would you reverse a linked list"))
        assertFalse(client.isCodeQuestion("Why do you want this job"))
        assertTrue(client.containsCode("Use this:\n```\nval x = 1\n```"))
        assertFalse(client.containsCode("No code here"))
    }
}
