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

    fun launch(onboarded: Boolean = true): ActivityScenario<MainActivity> {
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        store.setString("gemini_base_url", "$serverUrl/v1beta")
        store.setString("whisper_base_url", "$serverUrl/v1")
        store.setString("license_base_url", serverUrl)
        if (onboarded) store.setBoolean("onboarding_complete", true)
        return ActivityScenario.launch(MainActivity::class.java)
    }
}

fun ComposeTestRule.waitForText(text: String, substring: Boolean = true, timeoutMs: Long = 15_000) =
    waitUntil(timeoutMs) { onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty() }
