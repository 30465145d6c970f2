/*
 * Shows a pricing screen that lists the plans in PRICE_PLANS as cards, opens a plan's checkout
 * page in an outside app, and lets the user activate a purchased license key. The screen reads the
 * store's "license_plan" entry to mark the paid plan as active. activateLicense checks the key
 * prefix and posts key and email as JSON to a verify endpoint off the main thread. When the reply
 * says "valid", it writes key, email and plan "pro" into the same store. The message it returns
 * sets both the text and the colour shown under the activate button.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.CardBg
import com.norrinex.easyinterview.ui.theme.Danger
import com.norrinex.easyinterview.ui.theme.InputBg
import com.norrinex.easyinterview.ui.theme.SidebarBg
import com.norrinex.easyinterview.ui.theme.Success
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary
import com.norrinex.easyinterview.ui.theme.wTint
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Default server root for license checks; activateLicense uses it only when the store's
 * "license_base_url" is missing or blank.
 */
private const val API_BASE = "https://api.example/v1"

/**
 * Plans render in list order, one card each. A plan with a blank checkoutUrl, like "free" here,
 * gets no purchase button, and its onSelect does nothing. features are drawn with check marks and
 * missing entries dimmed with a cross.
 */
val PRICE_PLANS = listOf(
    PricePlan(
        id = "free", name = "Free", price = "$0", period = "", badge = null,
        badgeColor = null, savings = null, comparePrice = null,
        features = listOf("1 interview/month", "10 questions each", "Manual input"),
        missing  = listOf("Audio capture", "Screenshot AI", "Overlay"),
        checkoutUrl = "",
    ),
    PricePlan(
        id = "monthly", name = "Pro", price = "$9.99", period = "/month", badge = "Most Popular",
        badgeColor = Brand,
        savings = null,
        features = listOf("Unlimited interviews", "Unlimited questions", "Live audio capture", "Screenshot analysis", "Session history", "Mock interviews", "25+ languages"),
        checkoutUrl = "https://pricing.example/pricing.html",
        highlight = true,
        comparePrice = "A fraction of the cost of premium AI copilots",
    ),
)

/**
 * Draws one plan. highlight switches the card to the brand-tinted container, a 1.5dp half-alpha
 * Brand border and a Brand button; otherwise it uses CardBg and a 1dp border. isActive only
 * affects the button, which exists only when checkoutUrl is non-blank.
 */
@Composable
private fun PlanCard(
    plan: PricePlan,
    isActive: Boolean,
    onSelect: () -> Unit,
) {
    val borderColor = if (plan.highlight) Brand.copy(0.5f) else wTint(26)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (plan.highlight) Color(0xFF1A1733) else CardBg
        ),
        border = androidx.compose.foundation.BorderStroke(if (plan.highlight) 1.5.dp else 1.dp, borderColor)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(plan.name, color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        // The badge pill appears only when badge is non-null; a null badgeColor
                        // falls back to Brand.
                        plan.badge?.let {
                            Text(
                                it, fontSize = 10.sp, fontWeight = FontWeight.Bold, color = Color.White,
                                modifier = Modifier.background(plan.badgeColor ?: Brand, RoundedCornerShape(20.dp)).padding(horizontal = 8.dp, vertical = 3.dp)
                            )
                        }
                    }
                    if (plan.savings != null) {
                        Text(plan.savings, color = Success, fontSize = 11.sp, modifier = Modifier.padding(top = 2.dp))
                    }
                }

                // Price
                Column(horizontalAlignment = Alignment.End) {
                    // Price and period share one bottom-aligned row; the free plan's empty period
                    // leaves "$0" on its own.
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(plan.price, color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Text(plan.period, color = TextSecondary, fontSize = 12.sp)
                    }
                    // comparePrice, when present, is drawn struck through at 40% alpha below the
                    // price.
                    if (plan.comparePrice != null) {
                        Text(plan.comparePrice, color = TextSecondary.copy(0.4f), fontSize = 11.sp, textDecoration = TextDecoration.LineThrough)
                    }
                }
            }

            Spacer(Modifier.height(12.dp))

            // Features
            plan.features.forEach { f ->
                Row(modifier = Modifier.padding(bottom = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(Icons.Default.Check, null, tint = Success, modifier = Modifier.size(14.dp))
                    Text(f, color = TextPrimary.copy(0.8f), fontSize = 13.sp)
                }
            }
            plan.missing.forEach { f ->
                Row(modifier = Modifier.padding(bottom = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(Icons.Default.Close, null, tint = TextSecondary.copy(0.3f), modifier = Modifier.size(14.dp))
                    Text(f, color = TextSecondary.copy(0.3f), fontSize = 13.sp)
                }
            }

            // A blank checkoutUrl means no button at all, so the free card ends after its feature
            // lists.
            if (!plan.checkoutUrl.isBlank()) {
                Spacer(Modifier.height(12.dp))
                // Disabled while isActive, so a user already on Pro cannot start another checkout;
                // the disabled container keeps the neutral tint.
                Button(
                    onClick = onSelect,
                    enabled = !isActive,
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (plan.highlight) Brand else wTint(26),
                        disabledContainerColor = wTint(26),
                    ),
                ) {
                    // For the Pro plan when not active this reads "Get Pro — $9.99/month", built
                    // from name, price and period.
                    Text(
                        if (isActive) "✓ Active Plan" else "Get ${plan.name} — ${plan.price}${plan.period}",
                        fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                        color = if (isActive) TextSecondary else Color.White,
                    )
                }
            }
        }
    }
}

// ── Pricing Screen ──
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PricingScreen(
    store: LocalStore,
    onBack: () -> Unit,
) {
    // This state lives only in this composition: showActivate toggles the form, the two text
    // values hold input, activating blocks double submits, and activateResult holds the last
    // message or null.
    var showActivate by remember { mutableStateOf(false) }
    var licenseKey by remember { mutableStateOf("") }
    var licenseEmail by remember { mutableStateOf("") }
    var activating by remember { mutableStateOf(false) }
    var activateResult by remember { mutableStateOf<String?>(null) }
    // Read straight from the store during composition rather than held in state, so a newly
    // written plan shows only after a later recomposition, such as the one caused by setting
    // activateResult. Every card receives the same isActive, but only cards with a button show it.
    val activeTier = store.getString("license_plan", "free")
    // Tied to this composable; leaving the screen cancels the scope, so a pending activation's
    // result is never assigned.
    val scope = rememberCoroutineScope()
    // Used only to launch the checkout intent.
    val context = LocalContext.current

    Column(modifier = Modifier.fillMaxSize().background(AppBg)) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth().background(SidebarBg).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.ArrowBack, "Back", tint = TextPrimary, modifier = Modifier.size(18.dp))
            }
            Column {
                Text("Upgrade to Pro", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text("A fraction of the cost of premium copilots · Cancel anytime", color = TextSecondary, fontSize = 11.sp)
            }
        }

        // The body scrolls as a whole, so the license form stays reachable below the plan cards on
        // short screens.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The banner uses the same container colour as the highlighted plan card.
            Card(
                modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1733)),
                border = androidx.compose.foundation.BorderStroke(1.dp, Brand.copy(0.3f))
            ) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("Most copilots charge $20–100/month", color = Brand, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                    Text("Ace My Interview Pro gives you unlimited interviews, live audio capture, and AI answers — for less than a coffee.", color = TextSecondary, fontSize = 12.sp, lineHeight = 16.sp)
                }
            }

            // Plan cards
            PRICE_PLANS.forEach { plan ->
                PlanCard(plan = plan, isActive = activeTier == "pro", onSelect = {
                    if (!plan.checkoutUrl.isBlank()) {
                        // Repeats PlanCard's blank check; ACTION_VIEW hands the checkout address
                        // to whichever installed app handles it.
                        context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(plan.checkoutUrl)))
                    }
                })
            }

            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = CardBg), border = androidx.compose.foundation.BorderStroke(1.dp, wTint(26))) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Text("Already purchased?", color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        // Only shows or hides the form; typed values stay in state while it is
                        // hidden.
                        TextButton(onClick = { showActivate = !showActivate }, contentPadding = PaddingValues(0.dp)) {
                            Text("Enter license key from purchase email →", color = Brand, fontSize = 12.sp, textDecoration = TextDecoration.Underline)
                        }
                    }
                    if (showActivate) {
                        Spacer(Modifier.height(10.dp))
                        OutlinedTextField(value = licenseEmail, onValueChange = { licenseEmail = it }, label = { Text("Purchase email") }, modifier = Modifier.fillMaxWidth(), singleLine = true, shape = RoundedCornerShape(10.dp), colors = pricingFieldColors())
                        Spacer(Modifier.height(8.dp))
                        // Input is uppercased on every keystroke, so a key typed as "emi-…" still
                        // passes the "EMI-" prefix check in activateLicense.
                        OutlinedTextField(value = licenseKey, onValueChange = { licenseKey = it.uppercase() }, label = { Text("EMI-EASY-XXXX-XXXX-XXXX") }, modifier = Modifier.fillMaxWidth(), singleLine = true, shape = RoundedCornerShape(10.dp), textStyle = LocalTextStyle.current.copy(fontFamily = FontFamily.Monospace, fontSize = 13.sp), colors = pricingFieldColors())
                        Spacer(Modifier.height(10.dp))
                        // Enabled only when both fields hold non-whitespace text and no request is
                        // running. The click clears the old result before launching, so a stale
                        // message disappears. Values are trimmed before sending, e.g. " EMI-AB "
                        // becomes "EMI-AB".
                        Button(
                            onClick = {
                                activating = true; activateResult = null
                                scope.launch {
                                    val resultMsg = activateLicense(store, licenseKey.trim(), licenseEmail.trim())
                                    activateResult = resultMsg
                                    activating = false
                                }
                            },
                            modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp),
                            enabled = !activating && licenseKey.isNotBlank() && licenseEmail.isNotBlank(),
                            colors = ButtonDefaults.buttonColors(containerColor = Brand),
                        ) {
                            // The label flips while activating is true, which is also what keeps
                            // the button disabled.
                            Text(if (activating) "Activating..." else "Activate License", fontWeight = FontWeight.SemiBold, color = Color.White)
                        }
                        // Colour comes from the first character. activateLicense starts its
                        // success message with ✓ and every failure with ✗, so only success turns
                        // green.
                        activateResult?.let { msg ->
                            Text(msg, color = if (msg.startsWith("✓")) Success else Danger, fontSize = 12.sp, modifier = Modifier.padding(top = 6.dp))
                        }
                    }
                }
            }

            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                Text("🔒 Stripe  ·  14-day refund  ·  Cancel anytime", color = TextSecondary.copy(0.5f), fontSize = 11.sp)
            }
        }
    }
}

/**
 * Returns a user-facing message instead of throwing. Every path, including exceptions, ends in a
 * string starting with ✓ or ✗. Runs on Dispatchers.IO because HttpURLConnection blocks.
 */
private suspend fun activateLicense(store: LocalStore, key: String, email: String): String {
    return withContext(Dispatchers.IO) {
        try {
            // The prefix check runs before any network call, so a malformed key never reaches the
            // server.
            if (!key.startsWith("EMI-")) {
                return@withContext "✗ Invalid key format (must start with EMI-)"
            }
            // A missing or blank stored base gives API_BASE followed by "/api/license/verify". A
            // stored base is joined as-is, so it must not end with a slash.
            val url = URL("${store.getString("license_base_url")?.ifBlank { null } ?: API_BASE}/api/license/verify")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            // Must be set before outputStream is requested, so the request can carry the JSON
            // body.
            conn.doOutput = true
            // Ten-second connect and read limits. Running past either throws, which the catch
            // reports as a connection failure.
            conn.connectTimeout = 10000
            conn.readTimeout = 10000

            // The body is {"licenseKey": key, "email": email}; JSONObject handles quoting of the
            // user's text.
            val payload = JSONObject().apply { put("licenseKey", key); put("email", email) }
            // use closes the stream, which completes the request body before the response code is
            // read.
            conn.outputStream.use { it.write(payload.toString().toByteArray()) }

            // Non-2xx statuses are read from errorStream, so the server's JSON still decides the
            // outcome. For example, a 404 with {"valid":false} yields the not-found message. A
            // null errorStream throws and lands in the catch.
            val response = (if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream).bufferedReader().use { it.readText() }
            // A body that is not a JSON object throws here and is also reported as a connection
            // failure.
            val json = JSONObject(response)

            // A reply without "valid" counts as false, giving the not-found message.
            if (json.optBoolean("valid", false)) {
                // These three writes happen only on success. The "pro" value is what PricingScreen
                // compares against to mark the plan active.
                store.setString("license_key", key)
                store.setString("license_email", email)
                store.setString("license_plan", "pro")
                "✓ Pro license activated! Enjoy unlimited access."
            } else {
                "✗ Key not found. Check your purchase email."
            }
        } catch (e: Exception) {
            "✗ Could not reach the server. Check your connection and try again."
        }
    }
}

@Composable
private fun pricingFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = TextPrimary,
    unfocusedTextColor = TextPrimary,
    focusedContainerColor = InputBg,
    unfocusedContainerColor = InputBg,
    cursorColor = Brand,
    focusedBorderColor = Brand,
    unfocusedBorderColor = wTint(26),
)
