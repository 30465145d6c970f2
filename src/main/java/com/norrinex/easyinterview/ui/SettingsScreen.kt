/*
 * Shows an editable settings page whose fields are loaded once from LocalStore and written
 * straight back on every change, with no separate save step. Each control updates its local
 * Compose state, calls the matching store setter under a fixed key, and sets the saved flag that
 * shows the "Saved ✓" label in the top bar. SettingsSection gives each group a title and spacing,
 * and settingsFieldColors gives all text fields the same look.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.InputBg
import com.norrinex.easyinterview.ui.theme.SidebarBg
import com.norrinex.easyinterview.ui.theme.Success
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary
import com.norrinex.easyinterview.ui.theme.wTint

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(store: LocalStore, @Suppress("UNUSED_PARAMETER") geminiClient: GeminiClient, onBack: () -> Unit) {
    // Values are read from the store only on first composition, because remember has no keys.
    // Later changes made to the store elsewhere are not picked up while this screen stays
    // composed. Missing keys fall back to an empty string.
    var resume by remember { mutableStateOf(store.getString("resume") ?: "") }
    var company by remember { mutableStateOf(store.getString("company_name") ?: "") }
    var jobDesc by remember { mutableStateOf(store.getString("job_description") ?: "") }
    var extra by remember { mutableStateOf(store.getString("extra_context") ?: "") }
    // Auto-detect defaults to true when no value has been stored yet.
    var autoDetect by remember { mutableStateOf(store.getBoolean("auto_detect", true)) }
    // The fallback "natural" is the first chip value below. If the stored string matches none of
    // the four chip values, no chip shows as selected.
    var answerStyle by remember { mutableStateOf(store.getString("answer_style") ?: "natural") }
    // Starts false on each new composition. Every edit handler sets it to true, and nothing in
    // this screen sets it back, so the label stays visible once any setting changes.
    var saved by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().background(AppBg)) {
        // Nav bar
        Row(
            modifier = Modifier.fillMaxWidth().background(SidebarBg).padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back action is supplied by the caller. Edits are already stored by then, so
            // leaving the screen loses nothing.
            IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) { Text("←", color = TextPrimary, fontSize = 18.sp) }
            Text("Settings", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // The weighted spacer takes up the free width, which pushes the saved label to the far
            // right of the bar.
            Spacer(Modifier.weight(1f))
            if (saved) Text("Saved ✓", color = Success, fontSize = 12.sp)
        }

        // The padding comes after verticalScroll, so it is applied inside the scrolling area and
        // scrolls along with the content.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // Answer Style section
            SettingsSection(title = "Answer Style", subtitle = "How AI answers are written") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The first value in each pair is the string that gets stored and compared.
                    // The second is only the displayed label, so a label can change without
                    // affecting stored data.
                    val styles = listOf("natural" to "💬 Natural", "concise" to "⚡ Concise", "detailed" to "📚 Detailed", "star" to "⭐ STAR")
                    // Clicking a chip updates the selection, stores the chip's key, and sets
                    // saved, all in one handler.
                    styles.forEach { (value, label) ->
                        FilterChip(
                            selected = answerStyle == value,
                            onClick = { answerStyle = value; store.setString("answer_style", value); saved = true },
                            label = { Text(label, fontSize = 12.sp) },
                            colors = FilterChipDefaults.filterChipColors(
                                containerColor = wTint(26),
                                labelColor = TextSecondary,
                                selectedContainerColor = Brand,
                                selectedLabelColor = Color.White
                            )
                        )
                    }
                }
            }

            // Resume section
            SettingsSection(title = "Resume", subtitle = "Paste your resume for personalized answers") {
                // The store is written on every keystroke, not when focus is lost. The box has a
                // fixed height of 140dp and shows at most 10 lines.
                OutlinedTextField(value = resume, onValueChange = { resume = it; store.setString("resume", it); saved = true }, modifier = Modifier.fillMaxWidth().height(140.dp), placeholder = { Text("Paste resume text here") }, maxLines = 10, shape = RoundedCornerShape(10.dp), colors = settingsFieldColors())
            }

            SettingsSection(title = "Job Context") {
                // Uses singleLine, so the company name cannot contain typed line breaks.
                OutlinedTextField(value = company, onValueChange = { company = it; store.setString("company_name", it); saved = true }, modifier = Modifier.fillMaxWidth(), label = { Text("Company name") }, singleLine = true, shape = RoundedCornerShape(10.dp), colors = settingsFieldColors())
                Spacer(Modifier.height(8.dp))
                // This field sets no line limit. Only its 100dp height bounds the visible area.
                OutlinedTextField(value = jobDesc, onValueChange = { jobDesc = it; store.setString("job_description", it); saved = true }, modifier = Modifier.fillMaxWidth().height(100.dp), label = { Text("Job description") }, shape = RoundedCornerShape(10.dp), colors = settingsFieldColors())
                Spacer(Modifier.height(8.dp))
                // With maxLines set to 3, the field grows to at most three lines before its
                // content scrolls.
                OutlinedTextField(value = extra, onValueChange = { extra = it; store.setString("extra_context", it); saved = true }, modifier = Modifier.fillMaxWidth(), label = { Text("Extra context") }, maxLines = 3, shape = RoundedCornerShape(10.dp), colors = settingsFieldColors())
            }

            SettingsSection(title = "Behavior") {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the two-line description fill the remaining width. The end
                    // padding keeps it clear of the switch.
                    Column(modifier = Modifier.weight(1f).padding(end = 16.dp)) {
                        Text("Auto-detect questions", color = TextPrimary, fontSize = 13.sp)
                        Text("Automatically answer detected questions", color = TextSecondary, fontSize = 11.sp)
                    }
                    // A toggle stores the boolean under auto_detect right away, the same way the
                    // text fields store their values.
                    Switch(
                        checked = autoDetect,
                        onCheckedChange = { autoDetect = it; store.setBoolean("auto_detect", it); saved = true },
                        colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = Brand)
                    )
                }
            }
        }
    }
}

/**
 * Draws a section title, then either the subtitle with 8dp of bottom padding or an 8dp spacer when
 * the subtitle is null, so content starts at about the same gap either way. The elvis operator
 * only runs the spacer when subtitle is null, because let returns Unit whenever Text runs. The
 * content lambda runs in this Column's scope, so callers can stack controls vertically.
 */
@Composable
private fun SettingsSection(title: String, subtitle: String? = null, content: @Composable ColumnScope.() -> Unit) {
    Column {
        Text(title, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        subtitle?.let { Text(it, color = TextSecondary, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp, bottom = 8.dp)) }
        ?: Spacer(Modifier.height(8.dp))
        content()
    }
}

/**
 * This function is marked Composable because OutlinedTextFieldDefaults.colors must be called from
 * a composable. Every text field on the screen uses it, so their colors change together.
 */
@Composable
private fun settingsFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = TextPrimary, unfocusedTextColor = TextPrimary,
    focusedBorderColor = Brand, unfocusedBorderColor = wTint(26),
    focusedContainerColor = InputBg, unfocusedContainerColor = InputBg,
    cursorColor = Brand,
    focusedLabelColor = Brand
)
