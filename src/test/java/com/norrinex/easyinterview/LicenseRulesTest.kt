/*
 * Checks LicenseManager's plan rules against the shared store. It covers the free plan's session
 * and question limits, the monthly reset of the session counter, and when a refresh contacts the
 * license server. It also checks how long a verified pro plan lasts without a new check. Each case
 * is set up by writing store keys directly, so those names must match the ones LicenseManager
 * reads.
 */
package com.norrinex.easyinterview

import com.norrinex.easyinterview.license.LicenseManager
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LicenseRulesTest {
    private val store = TestApp.store
    private val license = LicenseManager(store)

    @Test
    fun theFreePlanAllowsOneSessionAMonthAndTenQuestionsASession() {
        // Only the Boolean half of each returned pair is checked. One increment uses up the free
        // month, and question counts 9 then 10 place the limit at ten per session.
        assertTrue(license.canStartSession().first)
        license.incrementSessionCount()
        assertFalse(license.canStartSession().first)
        assertTrue(license.canAskQuestion(9).first)
        assertFalse(license.canAskQuestion(10).first)
    }

    @Test
    fun theSessionCountRestartsInANewMonthAndInTheSameMonthOfAnotherYear() {
        store.setInt("monthly_session_count", 5)
        // A reset stamp one month back makes the next increment restart the counter at 1 instead
        // of reaching 6.
        store.setString("monthly_session_reset", Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.timeInMillis.toString())
        license.incrementSessionCount()
        assertEquals(1, store.getInt("monthly_session_count"))
        license.incrementSessionCount()
        assertEquals(2, store.getInt("monthly_session_count"))

        // One year back lands in the same calendar month, so the reset must compare the year as
        // well, again giving 1.
        store.setString("monthly_session_reset", Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis.toString())
        license.incrementSessionCount()
        assertEquals(1, store.getInt("monthly_session_count"))
    }

    @Test
    fun refreshWithoutAKeyMakesNoCallAndAKeyTheServerDoesNotKnowStaysFree() {
        val calls = AtomicInteger()
        // Port 0 picks a free port. Every request is counted and answered with 500, so any call at
        // all would show up in calls.
        val counting = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { calls.incrementAndGet(); it.sendResponseHeaders(500, -1); it.close() }
            start()
        }
        try {
            store.setString("license_base_url", "http://127.0.0.1:${counting.address.port}")
            // With no license key stored, refresh reports free without contacting the server.
            assertEquals("free", runBlocking { license.refreshLicense() }.plan)
            assertEquals(0, calls.get())
        } finally {
            counting.stop(0)
        }

        // The test backend does not know this key, so the plan is stored as free, yet the
        // verification time is still recorded.
        store.setString("license_base_url", TestApp.serverUrl)
        store.setString("license_key", "EMI-EASY-1234-5678-9ABC")
        store.setString("license_email", "me@example.com")
        assertEquals("free", runBlocking { license.refreshLicense() }.plan)
        assertEquals("free", store.getString("license_plan"))
        assertTrue(store.getString("license_last_verified_at") != null)
    }

    @Test
    fun aVerifiedProPlanLapsesToFreeSeventyTwoHoursAfterItsLastCheck() {
        store.setString("license_key", "EMI-EASY-1234-5678-9ABC")
        store.setString("license_email", "me@example.com")
        store.setString("license_plan", "pro")
        // A count of 5 would block a free user, so the passing checks show that a freshly verified
        // pro plan lifts both limits.
        store.setInt("monthly_session_count", 5)
        store.setString("license_last_verified_at", System.currentTimeMillis().toString())
        assertTrue(license.canStartSession().first)
        assertTrue(license.canAskQuestion(50).first)

        // Sets the last check 73 hours back, which is past the 72 hours in the test name, and is
        // enough to fall back to the free limits.
        store.setString("license_last_verified_at", (System.currentTimeMillis() - 73 * 3_600_000L).toString())
        assertEquals("free", license.getCurrentPlan().plan)
        assertFalse(license.canStartSession().first)
    }
}
