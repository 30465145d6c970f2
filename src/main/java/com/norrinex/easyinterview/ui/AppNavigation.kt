/*
 * Builds the app's navigation graph, mapping string routes to screens and turning each screen's
 * callbacks into navigation actions. The shared LocalStore and GeminiClient are handed to the
 * screens that take them, and a LicenseManager built on the same store refreshes license state
 * when this composable first enters composition. Onboarding is shown until its completion flag is
 * stored. The dashboard pushes the other screens, and each of those returns by popping the back
 * stack.
 */
package com.norrinex.easyinterview.ui

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.license.LicenseManager
import com.norrinex.easyinterview.storage.LocalStore

@Composable
fun AppNavigation(store: LocalStore, geminiClient: GeminiClient) {
    val navController = rememberNavController()
    val context = LocalContext.current
    // With no flag stored, the default false makes the graph open on "onboarding"; once the
    // onboarding callback has saved true, later launches open on "dashboard".
    val startDest = if (store.getBoolean("onboarding_complete", false)) "dashboard" else "onboarding"

    // Refresh license state on startup
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, it runs only once per entry into composition and
        // not on recomposition.
        LicenseManager(store).refreshLicense()
    }

    NavHost(navController = navController, startDestination = startDest) {
        composable("onboarding") {
            OnboardingScreen(store = store, geminiClient = geminiClient, onFinished = {
                store.setBoolean("onboarding_complete", true)
                navController.navigate("dashboard") {
                    // Removing "onboarding" inclusively takes it off the back stack, so Back from
                    // the dashboard does not return to onboarding.
                    popUpTo("onboarding") { inclusive = true }
                }
            })
        }
        composable("dashboard") {
            DashboardScreen(
                store = store,
                onStartSession = { navController.navigate("session") },
                onOpenSettings = { navController.navigate("settings") },
                onOpenHistory = { navController.navigate("history") },
                onOpenMock = { navController.navigate("mock") },
                onOpenPricing = { navController.navigate("pricing") },
                onOpenGuide = { navController.navigate("guide") }
            )
        }
        composable("session") {
            // The paywall callback shows the reason as a long toast and then pushes pricing above
            // this screen, so popping back from pricing returns here.
            SessionScreen(
                store = store,
                geminiClient = geminiClient,
                onEndSession = { navController.popBackStack() },
                onShowPaywall = { reason ->
                    Toast.makeText(context, reason, Toast.LENGTH_LONG).show()
                    navController.navigate("pricing")
                }
            )
        }
        composable("settings") {
            SettingsScreen(store = store, geminiClient = geminiClient, onBack = { navController.popBackStack() })
        }
        composable("history") {
            HistoryScreen(store = store, onBack = { navController.popBackStack() })
        }
        composable("mock") {
            // Uses the same paywall handling as the session screen.
            MockScreen(
                store = store,
                geminiClient = geminiClient,
                onBack = { navController.popBackStack() },
                onShowPaywall = { reason ->
                    Toast.makeText(context, reason, Toast.LENGTH_LONG).show()
                    navController.navigate("pricing")
                }
            )
        }
        composable("pricing") {
            // Popping returns to whichever screen pushed pricing: the dashboard, session or mock.
            PricingScreen(store = store, onBack = { navController.popBackStack() })
        }
        composable("guide") {
            GuideScreen(onBack = { navController.popBackStack() })
        }
    }
}
