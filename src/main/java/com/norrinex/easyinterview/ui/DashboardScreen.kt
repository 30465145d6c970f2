/*
 * Builds the home dashboard from a few values read out of LocalStore and a set of navigation
 * callbacks supplied by the caller. DashboardScreen reads the plan, resume and company name during
 * composition. It then lays out a scrolling column: a header, a start card, an optional setup
 * card, a two-by-two grid of feature tiles and an optional upgrade card. Every tap is passed
 * straight to one of the callbacks, and the screen keeps no state of its own. FeatureCard and
 * SetupRow are private building blocks that only draw what they are given and call back on click.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.CardBg
import com.norrinex.easyinterview.ui.theme.Success
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary
import com.norrinex.easyinterview.ui.theme.wTint

/**
 * The two nullable callbacks change what appears: a null onOpenPricing hides the upgrade card
 * entirely, while a null onOpenGuide still shows the Guide tile but makes it ignore taps.
 */
@Composable
fun DashboardScreen(
    store: LocalStore,
    onStartSession: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenHistory: () -> Unit,
    onOpenMock: () -> Unit,
    onOpenPricing: (() -> Unit)? = null,
    onOpenGuide: (() -> Unit)? = null
) {
    // A plan counts as paid whenever the stored string differs from "free", which is also the
    // fallback passed in, so any other stored value, whatever its name, unlocks the paid layout.
    val isPaid = store.getString("license_plan", "free") != "free"
    // These reads give plain values rather than Compose state, so a store change does not by
    // itself redraw the screen; new values show up on the next recomposition.
    val resume = store.getString("resume")
    // A resume made only of whitespace counts as missing, the same as null.
    val hasResume = !resume.isNullOrBlank()
    // A null company name becomes empty, so the isNotBlank check in the start card hides that
    // line.
    val companyName = store.getString("company_name") ?: ""

    // Background comes before verticalScroll so it fills the visible area, while padding after the
    // scroll modifier applies to the scrolled content and moves with it; spacedBy puts 12dp
    // between each child.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppBg)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Header
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Clip is applied before background so the brand fill takes the 10dp rounded corners.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Brand),
                contentAlignment = Alignment.Center
            ) {
                Text("E", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
            }
            Column {
                Text("EasyInterview", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
                Text("by Example Studio", color = Brand.copy(alpha = 0.7f), fontSize = 11.sp)
            }
        }

        // Main CTA card
        Card(
            colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1733)),
            shape = RoundedCornerShape(16.dp),
            border = androidx.compose.foundation.BorderStroke(1.dp, Brand.copy(alpha = 0.25f)),
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.padding(20.dp)
            ) {
                Text("Ready to interview?", color = TextPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                if (companyName.isNotBlank()) {
                    Text(companyName, color = Brand, fontSize = 13.sp, modifier = Modifier.padding(top = 2.dp))
                }
                Spacer(Modifier.height(16.dp))
                // The button fills the card width at a fixed 48dp height and only forwards the tap
                // to onStartSession.
                Button(
                    onClick = onStartSession,
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Brand),
                    shape = RoundedCornerShape(12.dp)
                ) { Text("START INTERVIEW ASSIST") }
            }
        }

        // Setup section
        if (!hasResume) {
            // The setup card exists only while the resume is missing; once one is saved, the whole
            // card disappears rather than showing a ticked row.
            Card(
                colors = CardDefaults.cardColors(containerColor = CardBg),
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("Setup", color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(10.dp))
                    // Because of the enclosing check, hasResume is always false here, so SetupRow
                    // always draws its unfinished state with an Add button that opens settings.
                    SetupRow("Resume", hasResume, onOpenSettings)
                }
            }
        }

        // Features label
        Text("Features", color = TextSecondary, fontSize = 12.sp)

        // Feature cards — row 1
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Giving both tiles weight(1f) splits whatever width is left after the 8dp gap evenly
            // between them.
            FeatureCard(Modifier.weight(1f), "\ud83c\udfaf", "Mock Interview", "Practice with AI questions", onClick = onOpenMock)
            FeatureCard(Modifier.weight(1f), "\ud83d\udccb", "History", "View past sessions", onClick = onOpenHistory)
        }
        // Feature cards — row 2
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FeatureCard(Modifier.weight(1f), "\u2699\ufe0f", "Settings", "Resume & preferences", onClick = onOpenSettings)
            // onOpenGuide may be null, in which case FeatureCard leaves this tile unclickable.
            FeatureCard(Modifier.weight(1f), "\ud83c\udf93", "Guide", "How to use the app", onClick = onOpenGuide)
        }

        // Upgrade card — free users only
        if (!isPaid && onOpenPricing != null) {
            Card(
                colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1733)),
                shape = RoundedCornerShape(12.dp),
                border = androidx.compose.foundation.BorderStroke(1.dp, Brand.copy(alpha = 0.35f)),
                modifier = Modifier.fillMaxWidth().clickable { onOpenPricing() }
            ) {
                Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("⚡", fontSize = 22.sp, modifier = Modifier.padding(end = 10.dp))
                    // weight(1f) lets the text column take the remaining width, which pushes the
                    // arrow to the right edge.
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Upgrade plan", color = Brand, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Text("Unlimited sessions · AI models · Knowledge", color = wTint(128), fontSize = 11.sp)
                    }
                    Text("›", color = Brand, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}

/**
 * Draws one tile with an icon, a title and a description on a bordered card. The caller's modifier
 * is applied first, so a weight from the Row is kept. A click handler is chained on only when
 * onClick is non-null, which leaves a tile that looks the same but ignores taps.
 */
@Composable
private fun FeatureCard(
    modifier: Modifier,
    icon: String,
    title: String,
    desc: String,
    onClick: (() -> Unit)?
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = CardBg),
        shape = RoundedCornerShape(12.dp),
        border = androidx.compose.foundation.BorderStroke(1.dp, wTint(15)),
        modifier = modifier.then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Text(icon, fontSize = 22.sp)
            Spacer(Modifier.height(6.dp))
            Text(title, color = TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text(desc, color = TextSecondary, fontSize = 11.sp)
        }
    }
}

/**
 * Shows one checklist entry. When done, it draws a tick in the success colour with a muted label.
 * Otherwise it draws an open circle, a brighter label and an Add button that calls onFix.
 */
@Composable
private fun SetupRow(label: String, done: Boolean, onFix: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(if (done) "✓" else "○", color = if (done) Success else wTint(64), fontSize = 14.sp)
            Text(label, color = if (done) TextSecondary else wTint(96), fontSize = 13.sp)
        }
        if (!done) {
            // Zero content padding removes the button's default inner padding so it sits flush
            // with the row's edge and does not make the row taller.
            TextButton(onClick = onFix, contentPadding = PaddingValues(0.dp)) {
                Text("Add →", color = Brand, fontSize = 12.sp)
            }
        }
    }
}
