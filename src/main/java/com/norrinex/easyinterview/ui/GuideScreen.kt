/*
 * Shows a static, scrollable guide: a header with a back button, one card per GUIDE_STEPS entry
 * numbered from 1 in list order, and a fixed interview-day checklist. Nothing is read from or
 * written to storage, and onBack is the only action.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.CardBg
import com.norrinex.easyinterview.ui.theme.SidebarBg
import com.norrinex.easyinterview.ui.theme.Success
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary

/**
 * Each entry gives an icon, title, body, tip and accent colour. The list order is the numbering
 * shown on screen, so inserting an entry renumbers every step after it.
 */
internal val GUIDE_STEPS = listOf(
    GuideStep("📄", "Add your resume", "Open Settings and paste your resume. Every answer is written from your own experience.", "Plain text is enough: roles, projects, results.", Brand),
    GuideStep("🏢", "Set the job context", "Enter the company name, the job description and any extra context in Settings.", "The company name also shows on the dashboard and in History.", Color(0xFF38BDF8)),
    GuideStep("💬", "Choose an answer style", "Natural, Concise, Detailed or STAR: pick how answers are written.", "STAR suits behavioural questions.", Color(0xFFF59E0B)),
    GuideStep("🎙️", "Start a live session", "Tap START INTERVIEW ASSIST, then Start. The app listens, shows what it heard and answers detected questions.", "Turn Auto-detect off in Settings to answer only typed questions; the mic button mutes listening.", Success),
    GuideStep("⌨️", "Type or screenshot a question", "Type a question and tap Ask, or tap 📷 to pick a screenshot of a coding task.", "Code answers show in a monospace font.", Color(0xFFA78BFA)),
    GuideStep("🎯", "Practise with Mock Interview", "Set the job title, stack and level, answer each question, see a model answer and get scored.", "Review the averages and tips on the results page.", Color(0xFFF472B6)),
)

@Composable
fun GuideScreen(onBack: () -> Unit) {
    // The outer column does not scroll, so the header stays fixed while the inner column scrolls
    // below it.
    Column(Modifier.fillMaxSize().background(AppBg)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(SidebarBg).padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.ArrowBack, "Back", tint = TextPrimary)
            }
            Text("How to use EasyInterview", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
        // Padding placed after verticalScroll applies inside the scrolled content, so it scrolls
        // along with the cards.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // i + 1 turns the zero-based index into the number shown in the card title.
            GUIDE_STEPS.forEachIndexed { i, step -> GuideStepCard(i + 1, step) }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = CardBg),
                border = BorderStroke(1.dp, Brand.copy(alpha = 0.3f)),
            ) {
                Column(Modifier.padding(16.dp)) {
                    Text("🎯 Interview day checklist", color = Brand, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(12.dp))
                    // The checklist is hard-coded here, separate from GUIDE_STEPS. Its boxes are
                    // drawn outlines only, with no checked state and no click handling.
                    listOf(
                        "Resume pasted in Settings", "Company name + job description set", "Answer style chosen",
                        "Phone charged + Do Not Disturb on", "Did a mock session yesterday",
                    ).forEach { item ->
                        Row(
                            modifier = Modifier.padding(vertical = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // clip and border use the same 4 dp rounded shape, so the outline
                            // follows the rounded corners.
                            Box(
                                Modifier.size(16.dp).clip(RoundedCornerShape(4.dp))
                                    .border(1.dp, Brand.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                            )
                            Text(item, color = TextSecondary, fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun GuideStepCard(number: Int, step: GuideStep) {
    // The step's accent colour tints both the border, at 35% opacity, and the tip line, which
    // visually ties each card to its tip.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = CardBg),
        border = BorderStroke(1.dp, step.accentColor.copy(alpha = 0.35f)),
    ) {
        Row(Modifier.padding(14.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The icon is an emoji drawn as text at 22 sp.
            Text(step.icon, fontSize = 22.sp)
            Column {
                // For the third entry the title reads "3. Choose an answer style".
                Text("$number. ${step.title}", color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(step.body, color = TextSecondary, fontSize = 12.sp, lineHeight = 17.sp, modifier = Modifier.padding(top = 4.dp))
                Text("💡 ${step.tip}", color = step.accentColor, fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp))
            }
        }
    }
}
