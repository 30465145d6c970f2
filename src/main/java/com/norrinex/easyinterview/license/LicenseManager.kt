/*
 * Decides whether the user is on the pro or free plan and enforces the free-plan limits on
 * sessions and questions. All state lives in LocalStore: the license key and email, the cached
 * plan, the last verification time and a monthly session counter. refreshLicense posts the key and
 * email to a remote verify endpoint and caches the plan and timestamp. getCurrentPlan reads only
 * that cache, so pro needs a successful refresh within the last 72 hours. canStartSession reads a
 * counter that only incrementSessionCount writes, so a started session must be recorded through
 * it.
 */
package com.norrinex.easyinterview.license

import com.norrinex.easyinterview.storage.LocalStore
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LicenseManager(private val store: LocalStore) {

    /**
     * Uses no network; pro is returned only when the key, the email, a cached plan of "pro" and a
     * verification under 72 hours old are all present.
     */
    fun getCurrentPlan(): LicenseInfo {
        val key = store.getString("license_key", "") ?: ""
        val email = store.getString("license_email", "") ?: ""
        val planStr = store.getString("license_plan", "free") ?: "free"
        // A missing or non-numeric timestamp becomes 0, which makes the difference huge, so the
        // plan falls back to free.
        val lastVerified = store.getString("license_last_verified_at", "0")?.toLongOrNull() ?: 0L

        if (key.isBlank() || email.isBlank() || planStr != "pro") return freePlanInfo()

        // Treat as pro if verified within last 72 hours
        val diff = System.currentTimeMillis() - lastVerified
        // 72 hours is 259,200,000 ms; a check done 73 hours ago exceeds that and yields free.
        if (diff > 72 * 60 * 60 * 1000L) return freePlanInfo() // stale

        return LicenseInfo(valid = true, plan = "pro")
    }

    /**
     * Runs on the IO dispatcher because verifyRemote performs blocking HTTP.
     */
    suspend fun refreshLicense(): LicenseInfo = withContext(Dispatchers.IO) {
        val key = store.getString("license_key", "") ?: ""
        val email = store.getString("license_email", "") ?: ""
        if (key.isBlank() || email.isBlank()) return@withContext freePlanInfo()

        try {
            val info = verifyRemote(key, email)
            // The cache is written only after a parsed reply; an invalid license stores "free", so
            // getCurrentPlan stops reporting pro.
            store.setString("license_plan", info.plan)
            store.setString("license_last_verified_at", System.currentTimeMillis().toString())
            info
        } catch (e: Exception) {
            // Any network or parse failure falls back to the cached plan, which stays pro only
            // inside the 72-hour window.
            getCurrentPlan()
        }
    }

    /**
     * Returns the pair (allowed, message); free users get one session per month, as counted in
     * monthly_session_count.
     */
    fun canStartSession(): Pair<Boolean, String?> {
        val plan = getCurrentPlan()
        if (plan.plan == "free") {
            val count = store.getInt("monthly_session_count", 0)
            if (count >= 1) return Pair(
                false,
                "Free plan limit reached (1 sessions/month). Upgrade to Pro for unlimited sessions.",
            )
        }
        return Pair(true, null)
    }

    /**
     * Pro has no question limit; on free, counts 0 to 9 pass and the tenth question is refused.
     */
    fun canAskQuestion(sessionQuestionCount: Int): Pair<Boolean, String?> {
        val plan = getCurrentPlan()
        if (plan.plan == "free" && sessionQuestionCount >= 10) {
            return Pair(
                false,
                "Free plan limit reached (10 questions/session). Upgrade to Pro for unlimited questions.",
            )
        }
        return Pair(true, null)
    }

    /**
     * monthly_session_reset holds the time of the first session counted in the current month; a
     * session in the same calendar month and year increments the count, and any other case
     * restarts it at 1 with the current time.
     */
    fun incrementSessionCount() {
        val now = Calendar.getInstance()
        val resetStr = store.getString("monthly_session_reset", "") ?: ""
        val count = store.getInt("monthly_session_count", 0)

        if (resetStr.isNotBlank()) {
            // An unparsable timestamp becomes epoch 0, which lies in a past month and so triggers
            // a reset.
            val reset = Calendar.getInstance().apply { timeInMillis = resetStr.toLongOrNull() ?: 0L }
            // The year must match as well, so the same month in a later year still resets.
            val sameMonth = reset.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                    reset.get(Calendar.YEAR) == now.get(Calendar.YEAR)
            if (sameMonth) {
                store.setInt("monthly_session_count", count + 1)
                return
            }
        }
        // New month — reset
        store.setInt("monthly_session_count", 1)
        store.setString("monthly_session_reset", now.timeInMillis.toString())
    }

    private fun freePlanInfo() = LicenseInfo(valid = true, plan = "free")

    /**
     * Posts the key and email as JSON to the stored license_base_url, or the default when it is
     * blank, with ten-second timeouts; exceptions propagate to refreshLicense.
     */
    private fun verifyRemote(licenseKey: String, email: String): LicenseInfo {
        val base = store.getString("license_base_url")?.ifBlank { null } ?: "https://functions.example/easymockinterviewApi"
        val url = URL("$base/api/license/verify")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.setRequestProperty("Content-Type", "application/json")
        conn.doOutput = true
        conn.connectTimeout = 10000
        conn.readTimeout = 10000

        val body = JSONObject().apply {
            put("licenseKey", licenseKey)
            put("email", email)
        }.toString()

        conn.outputStream.use { it.write(body.toByteArray()) }

        val code = conn.responseCode
        // Non-2xx replies are read from the error stream, so a JSON error body is still parsed for
        // valid and status.
        val responseText = if (code in 200..299) {
            conn.inputStream.bufferedReader().use { it.readText() }
        } else {
            conn.errorStream!!.bufferedReader().use { it.readText() }
        }

        val json = JSONObject(responseText)
        // A missing valid field counts as false and maps to the free plan.
        val valid = json.optBoolean("valid", false)
        return LicenseInfo(
            valid = valid,
            plan = if (valid) "pro" else "free",
            status = json.optString("status"),
        )
    }
}
