/*
 * Navigates the app's screens from the dashboard and checks what each one shows and stores. It
 * covers reaching every screen and returning, and settings saved as they change and carried into
 * prompts. It also covers the history list built from saved sessions, the guide's contents, and
 * pricing with license activation. Some screens are left by a "←" text button, others by a control
 * described as Back, which the back helper clicks.
 */
package com.norrinex.easyinterview

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.norrinex.easyinterview.ai.GeminiClient
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule val rule = createEmptyComposeRule()

    @After fun close() = TestApp.closeAll()

    private fun back() = rule.onNodeWithContentDescription("Back").performClick()

    @Test
    fun dashboardShowsTheCompanyAndOpensEveryScreen() {
        // Seeded before launch so the dashboard can show the company name from the start.
        TestApp.store.setString("company_name", "Globex")
        TestApp.launch()
        rule.onNodeWithText("Globex").assertIsDisplayed()

        rule.onNodeWithText("Add →").performClick()
        rule.onNodeWithText("Answer Style").assertIsDisplayed()
        rule.onNodeWithText("←").performClick()
        rule.onNodeWithText("Mock Interview").performClick()
        rule.onNodeWithText("Practice Configuration").assertIsDisplayed()
        rule.onNodeWithText("←").performClick()
        rule.onNodeWithText("History").performClick()
        rule.onNodeWithText("Session History").assertIsDisplayed()
        back()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Auto-detect questions").assertIsDisplayed()
        rule.onNodeWithText("←").performClick()
        rule.onNodeWithText("Upgrade plan").performScrollTo().performClick()
        rule.onNodeWithText("Upgrade to Pro").assertIsDisplayed()
        back()
        rule.onNodeWithText("START INTERVIEW ASSIST").assertIsDisplayed()

        // Set while the dashboard is already shown. After a trip to the guide and back, the Setup
        // prompt must be gone, so the dashboard rereads the resume when it returns.
        TestApp.store.setString("resume", "Engineer")
        rule.onNodeWithText("Guide").performClick()
        back()
        rule.onNodeWithText("Setup").assertDoesNotExist()
    }

    @Test
    fun settingsAreStoredAtOnceKeptAndSentWithEveryPrompt() {
        TestApp.launch()
        rule.onNodeWithText("Settings").performClick()
        // Choosing a style is confirmed at once, with no save button.
        rule.onNodeWithText("⚡ Concise").performClick()
        rule.onNodeWithText("Saved ✓").assertIsDisplayed()
        rule.onNodeWithText("Paste resume text here").performTextInput("Led the payments team")
        rule.onNodeWithText("Company name").performTextInput("Initech")
        rule.onNodeWithText("Job description").performTextInput("Kotlin and Compose")
        rule.onNodeWithText("Extra context").performTextInput("Remote role")
        // Leaving and reopening settings shows that the values were stored, and the company name
        // now appears on the dashboard.
        rule.onNodeWithText("←").performClick()
        rule.onNodeWithText("Initech").assertIsDisplayed()
        rule.onNodeWithText("Settings").performClick()
        rule.onNodeWithText("Led the payments team").assertIsDisplayed()

        // A fresh client reads the same store. The expected phrases show that the style, company,
        // job description, resume and extra context all reached the prompt.
        val answer = runBlocking { GeminiClient(TestApp.store).generateAnswer("Why this company?") }
        listOf("concise style", "At Initech", "The role asks for Kotlin and Compose", "Led the payments team", "Remote role")
            .forEach { assertTrue("$it in: $answer", answer.contains(it)) }
    }

    @Test
    fun historyListsSavedSessionsNewestFirstAndExpandsToFiveAnswers() {
        TestApp.launch()
        rule.onNodeWithText("History").performClick()
        rule.onNodeWithText("No sessions yet").assertIsDisplayed()
        back()

        val answers = JSONArray()
        // Six answers of 250 characters each, more than the expanded view shows in both count and
        // length.
        for (i in 1..6) answers.put(JSONObject().put("question", "Question $i").put("answer", "x".repeat(250)))
        TestApp.store.saveSession(JSONObject().put("companyName", "Hooli").put("date", "2026-11-02 10:00").put("duration", 150).put("answers", answers))
        // Saved last, so it is the newest entry. Its blank company name shows as "Interview", and
        // it must sit above the older entry.
        TestApp.store.saveSession(JSONObject().put("companyName", "").put("date", "2026-12-01 09:30").put("duration", 59).put("answers", JSONArray()))
        rule.onNodeWithText("History").performClick()
        rule.onNodeWithText("2 sessions").assertIsDisplayed()
        val newest = rule.onNodeWithText("Interview").fetchSemanticsNode().boundsInRoot.top
        val older = rule.onNodeWithText("Hooli").fetchSemanticsNode().boundsInRoot.top
        assertTrue(newest < older)
        // Only the date part before the space in the stored value is shown.
        rule.onNodeWithText("2026-12-01").assertIsDisplayed()
        // Durations in seconds show as whole minutes rounded down: 59 gives 0m and 150 gives 2m.
        rule.onNodeWithText("0m · 0 Q&As").assertIsDisplayed()
        rule.onNodeWithText("2m · 6 Q&As").assertIsDisplayed()

        rule.onNodeWithText("Hooli").performClick()
        rule.onNodeWithText("Question 5").assertIsDisplayed()
        rule.onNodeWithText("Question 6").assertDoesNotExist()
        // Expanding shows only the first five questions, and each answer is cut to exactly 200
        // characters. The unmerged tree exposes each answer text as its own node.
        rule.onAllNodes(hasText("x".repeat(200), substring = false), useUnmergedTree = true).fetchSemanticsNodes().let { assertEquals(5, it.size) }
    }

    @Test
    fun guideShowsTheStepsAndTheChecklist() {
        TestApp.launch()
        rule.onNodeWithText("Guide").performClick()
        rule.onNodeWithText("1. Add your resume").assertIsDisplayed()
        rule.onNodeWithText("4. Start a live session").performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("🎯 Interview day checklist").performScrollTo().assertIsDisplayed()
        rule.onNodeWithText("Did a mock session yesterday").performScrollTo().assertIsDisplayed()
        back()
        rule.onNodeWithText("START INTERVIEW ASSIST").assertIsDisplayed()
    }

    @Test
    fun pricingOpensCheckoutAndActivationIsRefusedUnlessTheServerKnowsTheKey() {
        TestApp.launch()
        rule.onNodeWithText("Upgrade plan").performScrollTo().performClick()
        rule.onNodeWithText("Free").assertIsDisplayed()
        rule.onNodeWithText("Pro").assertIsDisplayed()
        rule.onNodeWithText("Get Pro — \$9.99/month").performScrollTo().performClick()
        // Robolectric records started activities instead of launching them, so the checkout intent
        // can be read back here.
        val browser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://pricing.example/pricing.html", browser.dataString)

        rule.onNodeWithText("Enter license key from purchase email →").performScrollTo().performClick()
        // Activate stays disabled until both the email and the key are filled in.
        rule.onNodeWithText("Activate License").performScrollTo().assertIsNotEnabled()
        rule.onNodeWithText("Purchase email").performTextInput("me@example.com")
        // The key field upper-cases its input, which is why the later lookup finds ABC-1.
        rule.onNodeWithText("EMI-EASY-XXXX-XXXX-XXXX").performTextInput("abc-1")
        rule.onNodeWithText("Activate License").performScrollTo().performClick()
        rule.waitForText("✗ Invalid key format (must start with EMI-)")

        // A well-formed key typed in lower case is upper-cased and passes the format check. The
        // test backend does not know it, so the stored plan stays free.
        rule.onNodeWithText("ABC-1").performTextReplacement("emi-easy-1234-5678-9abc")
        rule.onNodeWithText("Activate License").performScrollTo().performClick()
        rule.waitForText("✗ Key not found. Check your purchase email.")
        // The default "free" also covers the case where no plan was stored at all.
        assertEquals("free", TestApp.store.getString("license_plan", "free"))
    }
}
