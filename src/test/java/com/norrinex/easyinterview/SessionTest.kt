package com.norrinex.easyinterview

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.norrinex.easyinterview.service.InterviewForegroundService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    @get:Rule val rule = createEmptyComposeRule()
    private val mic = FakeMic()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before fun microphone() = ShadowAudioRecord.setSourceProvider { mic }

    @After fun quiet() {
        TestApp.closeAll()
        ShadowAudioRecord.clearSource()
    }

    private fun startSession() {
        scenario = TestApp.launch()
        rule.onNodeWithText("START INTERVIEW ASSIST").performClick()
        rule.onNodeWithText("Start").performClick()
        rule.onNodeWithText("Session Active").assertIsDisplayed()
    }

    private fun ask(question: String) {
        rule.onNodeWithText("Type a question").performTextInput(question)
        rule.onNodeWithText("Ask").performClick()
    }

    private fun answerCount() = rule.onAllNodes(hasText("Answer to \"", substring = true)).fetchSemanticsNodes().size

    @Test
    fun startRunsCaptureAndServiceThenStopSavesTheSessionAndCloses() {
        TestApp.store.setString("company_name", "Acme")
        startSession()
        rule.onNodeWithText("Live").assertIsDisplayed()
        assertEquals(1, TestApp.store.getInt("monthly_session_count"))
        rule.waitUntil(5_000) { mic.reads.get() > 0 }

        val started = shadowOf(app).nextStartedService
        assertEquals(InterviewForegroundService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(InterviewForegroundService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)

        ask("What is a mutex?")
        rule.waitForText("Answer to \"What is a mutex?\"")
        rule.onNodeWithText("Stop").performClick()
        rule.onNodeWithText("START INTERVIEW ASSIST").assertIsDisplayed()
        assertEquals(InterviewForegroundService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
        val readsAtStop = mic.reads.get()
        Thread.sleep(600)
        assertTrue(mic.reads.get() <= readsAtStop + 1)

        val saved = TestApp.store.getSessions().getJSONObject(0)
        assertEquals("Acme", saved.getString("companyName"))
        assertTrue(saved.getString("date").startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())))
        assertTrue(saved.getInt("duration") >= 0)
        assertEquals("What is a mutex?", saved.getJSONArray("answers").getJSONObject(0).getString("question"))
        rule.onNodeWithText("History").performClick()
        rule.onNodeWithText("1 sessions").assertIsDisplayed()
        rule.onNodeWithText("0m · 1 Q&As", substring = true).assertIsDisplayed()
    }

    @Test
    fun typedQuestionsStreamIntoAnswerCardsWithCodeInMonospaceAndLongAnswersFolded() {
        TestApp.store.setString("answer_style", "detailed")
        TestApp.store.setString("resume", "Ten years of backend work on payments, search and messaging platforms. ".repeat(4))
        startSession()
        rule.onNodeWithText("Ask").performClick()
        assertEquals(0, answerCount())

        ask("Write a function to reverse a string")
        rule.waitForText("fun functionToReverseAString")
        val layouts = mutableListOf<TextLayoutResult>()
        rule.onNode(hasText("fun functionToReverseAString", substring = true)).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(FontFamily.Monospace, layouts.single().layoutInput.style.fontFamily)

        rule.onNodeWithText("Show less").performClick()
        rule.onNodeWithText("Show more").assertIsDisplayed()
        rule.onNodeWithText("Show more").performClick()
        rule.onNodeWithText("Show less").assertIsDisplayed()
    }

    @Test
    fun theFreePlanAllowsTenQuestionsASession() {
        startSession()
        repeat(10) { i ->
            ask("Question number $i?")
            rule.waitUntil(15_000) {
                runCatching { rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Answer to \"Question number $i?\"", substring = true)) }.isSuccess
            }
        }
        ask("One question too many?")
        rule.waitForText("Upgrade to Pro")
        assertEquals(
            "Free plan limit reached (10 questions/session). Upgrade to Pro for unlimited questions.",
            ShadowToast.getTextOfLatestToast(),
        )
    }

    @Test
    fun aSecondSessionInTheMonthOpensThePaywall() {
        TestApp.store.setInt("monthly_session_count", 1)
        TestApp.store.setString("monthly_session_reset", System.currentTimeMillis().toString())
        TestApp.launch()
        rule.onNodeWithText("START INTERVIEW ASSIST").performClick()
        rule.onNodeWithText("Start").performClick()
        rule.onNodeWithText("Upgrade to Pro").assertIsDisplayed()
        assertEquals(
            "Free plan limit reached (1 sessions/month). Upgrade to Pro for unlimited sessions.",
            ShadowToast.getTextOfLatestToast(),
        )
        assertEquals(1, TestApp.store.getInt("monthly_session_count"))
        assertEquals(null, shadowOf(app).nextStartedService)
    }

    @Test
    fun aHeardQuestionIsTranscribedAndAnswered() {
        mic.say(FakeMic.speech("what is a mutex"))
        startSession()
        rule.waitForText("what is", timeoutMs = 30_000)
        rule.waitUntil(30_000) { answerCount() == 1 }
        rule.onNode(hasText("Answer to \"what is", substring = true)).assertIsDisplayed()
    }

    @Test
    fun withAutoDetectOffAHeardQuestionIsOnlyTranscribed() {
        TestApp.store.setBoolean("auto_detect", false)
        mic.say(FakeMic.speech("what is a mutex"))
        startSession()
        rule.waitForText("what is", timeoutMs = 30_000)
        Thread.sleep(2_000)
        rule.waitForIdle()
        assertEquals(0, answerCount())
    }

    @Test
    fun muteDropsWhatTheMicrophoneHearsUntilUnmuted() {
        val speech = FakeMic.speech("what is a mutex")
        startSession()
        rule.onNodeWithContentDescription("Mute").performClick()
        mic.say(speech)
        rule.waitUntil(10_000) { mic.saidAll() }
        Thread.sleep(4_000)
        rule.waitForIdle()
        assertFalse(rule.onAllNodes(hasText("what is", substring = true)).fetchSemanticsNodes().isNotEmpty())

        rule.onNodeWithContentDescription("Mute").performClick()
        mic.say(speech)
        rule.waitForText("what is", timeoutMs = 30_000)
    }

    @Test
    fun aPickedScreenshotIsAnalysedIntoAnAnswerCard() {
        startSession()
        val activity = activity()
        rule.onNodeWithText("📷").performClick()
        val cancelled = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, cancelled.intent.action)
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        rule.waitForIdle()
        rule.onNodeWithText("Start session to begin", substring = true).assertDoesNotExist()

        rule.onNodeWithText("📷").performClick()
        val picked = shadowOf(activity).nextStartedActivityForResult
        val png = File.createTempFile("shot", ".png").apply { writeBytes(pngHeader(2, 3)) }
        shadowOf(activity).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        rule.waitForText("Screenshot analysis: a image/png image of 33 bytes, 2x3 pixels")
        rule.onNodeWithText("📷 Screenshot").assertIsDisplayed()
    }

    private fun activity(): MainActivity {
        var activity: MainActivity? = null
        scenario.onActivity { activity = it }
        return assertNotNull(activity).let { activity!! }
    }

    private fun pngHeader(width: Int, height: Int): ByteArray {
        val bytes = java.nio.ByteBuffer.allocate(33)
        bytes.put(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        bytes.putInt(13).put("IHDR".toByteArray()).putInt(width).putInt(height)
        bytes.put(byteArrayOf(8, 6, 0, 0, 0)).putInt(0)
        return bytes.array()
    }
}
