/*
 * Covers the session list kept in the store: its newest-first order, its cap of one hundred
 * entries, and an empty result when the stored data is unreadable.
 */
package com.norrinex.easyinterview

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val store = TestApp.store

    @Test
    fun sessionsAreKeptNewestFirstUpToOneHundred() {
        for (i in 1..101) store.saveSession(JSONObject().put("n", i))
        val sessions = store.getSessions()
        assertEquals(100, sessions.length())
        assertEquals(101, sessions.getJSONObject(0).getInt("n"))
        // After 101 saves the first one (n = 1) has been dropped, and the oldest kept entry is n =
        // 2 at the last index.
        assertEquals(2, sessions.getJSONObject(99).getInt("n"))
    }

    @Test
    fun corruptStoredSessionsReadAsNone() {
        store.setString("sessions", "{not json")
        assertEquals(0, store.getSessions().length())
    }
}
