/*
 * Drives onboarding end to end through the Compose UI. The first test walks the welcome, resume
 * and finish screens, checks what lands in TestApp.store, then relaunches to show that onboarding
 * is not repeated. The second test skips the resume step and checks that no resume is stored.
 */
package com.norrinex.easyinterview

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Runs after every test so that no activity from one test stays on screen for the next.
     */
    @After fun close() = TestApp.closeAll()

    @Test
    fun firstLaunchOnboardsThenLaterLaunchesOpenTheDashboard() {
        val first = TestApp.launch(onboarded = false)
        rule.onNodeWithText("Get Started →").performClick()
        rule.onNodeWithText("Paste your resume text here...").performTextInput("Kotlin developer, 6 years")
        rule.onNodeWithText("Continue →").performClick()
        rule.onNodeWithText("Start Using EasyInterview 🎯").performClick()
        rule.onNodeWithText("START INTERVIEW ASSIST").assertIsDisplayed()
        assertEquals("Kotlin developer, 6 years", TestApp.store.getString("resume"))
        assertTrue(TestApp.store.getBoolean("onboarding_complete"))
        // Closed before relaunching so the text lookups below only see the second activity's UI.
        first.close()

        // Although onboarded is false again, the dashboard is expected, so the completion flag
        // saved by the first run decides what opens.
        TestApp.launch(onboarded = false)
        rule.onNodeWithText("START INTERVIEW ASSIST").assertIsDisplayed()
    }

    @Test
    fun skippingTheResumeStoresNothing() {
        TestApp.launch(onboarded = false)
        rule.onNodeWithText("Get Started →").performClick()
        rule.onNodeWithText("Skip for now").performScrollTo().performClick()
        rule.onNodeWithText("Start Using EasyInterview 🎯").performClick()
        // With no resume stored, the dashboard keeps showing its Setup entry.
        rule.onNodeWithText("Setup").assertIsDisplayed()
        assertEquals(null, TestApp.store.getString("resume"))
    }
}
