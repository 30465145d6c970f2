/*
 * Lists saved interview sessions from the store as expandable cards. HistoryScreen loads the
 * sessions JSON array once into a list of JSONObjects. It then shows the count in the header and
 * either an empty-state message or a lazy list. Each SessionHistoryCard reads its own fields with
 * defaults and keeps its own expanded flag. Sessions are only read here, never changed.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.CardBg
import com.norrinex.easyinterview.ui.theme.SidebarBg
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary
import com.norrinex.easyinterview.ui.theme.wTint
import org.json.JSONArray
import org.json.JSONObject

/** Stored sessions, newest first; read once when the screen is composed. */
@Composable
fun HistoryScreen(store: LocalStore, onBack: () -> Unit) {
    // remember with no key reads the store only when the screen enters composition. Sessions saved
    // while it is open appear only after leaving the screen and coming back.
    val sessions = remember {
        val array = store.getSessions()
        // Every entry must be a JSON object, because getJSONObject throws otherwise.
        List(array.length()) { array.getJSONObject(it) }
    }
    Column(Modifier.fillMaxSize().background(AppBg)) {
        Row(
            modifier = Modifier.fillMaxWidth().background(SidebarBg).padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.ArrowBack, "Back", tint = TextPrimary)
            }
            Text("Session History", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // The weighted spacer pushes the session count to the right edge.
            Spacer(Modifier.weight(1f))
            Text("${sessions.size} sessions", color = TextSecondary, fontSize = 12.sp)
        }
        if (sessions.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("📋", fontSize = 40.sp)
                    Spacer(Modifier.height(12.dp))
                    Text("No sessions yet", color = wTint(96), fontSize = 14.sp)
                }
            }
        } else {
            LazyColumn(
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each card is its own composable, so its expanded flag belongs to that item
                // alone.
                itemsIndexed(sessions) { _, session -> SessionHistoryCard(session) }
            }
        }
    }
}

/** Collapsed: company, date, minutes and Q&A count. A tap shows up to five questions and answers. */
@Composable
private fun SessionHistoryCard(session: JSONObject) {
    // Starts collapsed, and a tap anywhere on the card flips it.
    var expanded by remember { mutableStateOf(false) }
    // The default applies only when the key is missing. A stored blank name is shown as
    // "Interview" by the ifBlank below.
    val company = session.optString("companyName", "Interview Session")
    val date = session.optString("date", "")
    // The value is treated as seconds and shown below as whole minutes.
    val duration = session.optInt("duration", 0)
    // A missing answers array counts as empty and gives "0 Q&As".
    val answers = session.optJSONArray("answers") ?: JSONArray()
    Card(
        modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = CardBg),
        border = BorderStroke(1.dp, wTint(15)),
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column {
                    Text(company.ifBlank { "Interview" }, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    // Only the first ten characters of the stored date are shown. A blank date
                    // hides both the date and its separator dot.
                    val shortDate = if (date.isNotBlank()) date.take(10) else ""
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        if (shortDate.isNotBlank()) {
                            Text(shortDate, color = TextSecondary, fontSize = 11.sp)
                            Text("·", color = TextSecondary, fontSize = 11.sp)
                        }
                        // This uses integer division, so 150 seconds shows as "2m" and anything
                        // under 60 as "0m".
                        Text("${duration / 60}m · ${answers.length()} Q&As", color = TextSecondary, fontSize = 11.sp)
                    }
                }
                Text(if (expanded) "▲" else "▼", color = wTint(64), fontSize = 12.sp)
            }
            // Expanding a session with no answers adds nothing below the header row.
            if (expanded && answers.length() > 0) {
                Spacer(Modifier.height(12.dp))
                HorizontalDivider(color = wTint(15))
                Spacer(Modifier.height(12.dp))
                // Shows at most the first five entries, even when more are stored.
                for (index in 0 until minOf(answers.length(), 5)) {
                    val entry = answers.getJSONObject(index)
                    Text(
                        entry.optString("question", ""),
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = Brand.copy(alpha = 0.75f), fontSize = 12.sp, fontWeight = FontWeight.Medium,
                    )
                    Text(
                        entry.optString("answer", "").take(200),
                        modifier = Modifier.padding(bottom = 10.dp),
                        color = TextSecondary, fontSize = 12.sp, lineHeight = 18.sp,
                    )
                }
            }
        }
    }
}
