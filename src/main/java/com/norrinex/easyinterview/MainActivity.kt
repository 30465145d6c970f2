/*
 * Builds one LocalStore and one GeminiClient for the whole app and hands both to AppNavigation
 * inside the app theme. Before that, it asks for microphone access, and also for notification
 * access on Android 13 and later.
 */
package com.norrinex.easyinterview

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.AppNavigation
import com.norrinex.easyinterview.ui.theme.EasyInterviewTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val store = LocalStore(this)
        val geminiClient = GeminiClient(store)

        val permissions = mutableListOf(Manifest.permission.RECORD_AUDIO)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested only on
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) permissions += Manifest.permission.POST_NOTIFICATIONS
        // The result callback is empty, so the UI starts the same way whether or not the
        // permissions are granted.
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {}
            .launch(permissions.toTypedArray())

        setContent { EasyInterviewTheme { AppNavigation(store, geminiClient) } }
    }
}
