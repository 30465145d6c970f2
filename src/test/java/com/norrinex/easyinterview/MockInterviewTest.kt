/*
 * Runs mock interviews through the UI against test backends. It covers a full three-question run
 * from setup to scored results, and the start button's job-title and monthly-limit checks. It also
 * covers a backend whose reply text is plain prose instead of JSON. The helpers open setup with a
 * chosen question count and answer one question at a time, waiting on the counter so each step
 * completes before the next lookup.
 */
package com.norrinex.easyinterview

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MockInterviewTest {
    @get:Rule val rule = createEmptyComposeRule()

    @After fun close() = TestApp.closeAll()

    private fun openMock(questions: Float) {
        TestApp.launch()
        rule.onNodeWithText("Mock Interview").performClick()
        // The count slider is found by its state: value 5 in the range 3 to 12 with 8 steps. That
        // leaves the ten whole numbers 3 to 12 as stops, so the float set here lands on one count.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(5f, 3f..12f, 8)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(questions) }
        rule.onNodeWithText("Questions: ${questions.toInt()}").assertIsDisplayed()
    }

    private fun answerAndNext(answer: String, counter: String) {
        // An empty answer skips typing, leaving the field blank for that question.
        if (answer.isNotEmpty()) rule.onNode(hasSetTextAction() and hasText("Your answer")).performTextInput(answer)
        // The last question shows Finish instead of Next, so either label is accepted.
        rule.onNode(hasText("Next →") or hasText("Finish")).performScrollTo().performClick()
        // Matches the whole counter text, not a part of some longer text.
        rule.waitForText(counter, substring = false)
    }

    @Test
    fun aThreeQuestionInterviewRunsFromSetupThroughAdaptiveQuestionsToResults() {
        openMock(3f)
        // The job title field starts filled with this default, which is cleared before the new
        // title is typed.
        rule.onNodeWithText("Software Engineer").performTextClearance()
        rule.onNode(hasText("Job Title")).performTextInput("Android Engineer")
        rule.onNodeWithText("🎯  Start Mock Interview").performScrollTo().performClick()
        rule.waitForText("Question 1 for a mid Android Engineer: how have you used Python")
        rule.onNodeWithText("1/3").assertIsDisplayed()
        // Starting the interview already counts one monthly session, the same counter the license
        // rules use.
        assertEquals(1, TestApp.store.getInt("monthly_session_count"))

        rule.onNodeWithText("💡 See Answer").performClick()
        rule.waitForText("🤖 Model Answer")
        rule.onNode(hasText("Answer to \"Question 1 for a mid Android Engineer", substring = true)).assertIsDisplayed()

        // This answer has steps, reasons, a result and numbers, and is followed by a hard second
        // question. The one-word answer below instead draws a follow-up to question two.
        answerAndNext(
            "First I profiled the Python service because latency mattered, then I moved the hot path to async " +
                "workers, so the result was a forty percent drop; for example checkout went from 800 to 450 ms.",
            "2/3",
        )
        rule.waitForText("Question 2 for a mid Android Engineer: how have you used React")
        rule.onNodeWithText("hard").assertIsDisplayed()

        answerAndNext("maybe", "3/3")
        rule.waitForText("Follow-up to \"Question 2")
        rule.onNodeWithText("follow-up").assertIsDisplayed()
        rule.onNodeWithText("Finish").assertIsDisplayed()

        rule.onNodeWithText("Finish").performClick()
        rule.waitForText("🎯 Mock Interview Complete!")
        rule.onNodeWithText("Overall").assertIsDisplayed()
        // The results show a 9.9 score, a strength for the structured answer, and word-count
        // advice for the one-word answer.
        rule.onNodeWithText("9.9/10").performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("✓ Clear structure").performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("→ Say more: only 1 words").performScrollTo().assertIsDisplayed()

        // Finish on the results screen returns to setup with the typed job title kept.
        rule.onNode(hasText("Finish")).performScrollTo().performClick()
        rule.onNodeWithText("Practice Configuration").assertIsDisplayed()
        rule.onNodeWithText("Android Engineer").assertIsDisplayed()
    }

    @Test
    fun startNeedsAJobTitleAndSharesTheMonthlySessionLimit() {
        // One session already used this month, with a current reset stamp, puts the free plan at
        // its limit before the mock starts.
        TestApp.store.setInt("monthly_session_count", 1)
        TestApp.store.setString("monthly_session_reset", System.currentTimeMillis().toString())
        openMock(3f)
        rule.onNodeWithText("Software Engineer").performTextClearance()
        // An empty job title disables Start.
        rule.onNodeWithText("🎯  Start Mock Interview").performScrollTo().assertIsNotEnabled()

        rule.onNode(hasText("Job Title")).performTextInput("QA Engineer")
        rule.onNodeWithText("🎯  Start Mock Interview").performScrollTo().performClick()
        // At the limit, Start opens the upgrade screen and shows the limit toast instead of
        // starting.
        rule.onNodeWithText("Upgrade to Pro").assertIsDisplayed()
        assertEquals(
            "Free plan limit reached (1 sessions/month). Upgrade to Pro for unlimited sessions.",
            ShadowToast.getTextOfLatestToast(),
        )
    }

    @Test
    fun aReplyThatIsNotJsonFallsBackInsteadOfCrashing() {
        val plainText = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = """{"candidates":[{"content":{"parts":[{"text":"Tell me about a hard bug you fixed."}]}}]}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            openMock(3f)
            // Set after launch, so the run relies on the URL being read from the store when Start
            // is pressed.
            TestApp.store.setString("gemini_base_url", "http://127.0.0.1:${plainText.address.port}")
            rule.onNodeWithText("🎯  Start Mock Interview").performScrollTo().performClick()
            rule.waitForText("Tell me about a hard bug you fixed.")
            // The fallback uses the raw text as the question, with medium difficulty.
            rule.onNodeWithText("medium").assertIsDisplayed()
            answerAndNext("It was a race.", "2/3")
            answerAndNext("", "3/3")
            rule.onNodeWithText("Finish").performClick()
            rule.waitForText("🎯 Mock Interview Complete!")
            // Every scoring reply is prose too, so all three answers score 0.0 and the advice
            // repeats the reply text.
            rule.onAllNodesWithText("0.0/10").assertCountEquals(3)
            rule.onAllNodes(hasText("→ Could not score this answer: Tell me about a hard bug you fixed."))[0].assertExists()
        } finally {
            plainText.stop(0)
        }
    }
}
