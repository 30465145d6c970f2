/*
 * Runs a first-launch flow held in a local step counter: step 0 welcomes, step 1 collects the
 * resume, and any other value shows the finish page, whose button calls onFinished. The resume
 * field starts from the stored value, so coming back here shows what was saved before. Only the
 * Continue button writes to the store.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.InputBg
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary
import com.norrinex.easyinterview.ui.theme.wTint

/** First launch: welcome, resume (stored as "resume", or skipped), then onFinished. */
@Composable
fun OnboardingScreen(store: LocalStore, @Suppress("UNUSED_PARAMETER") geminiClient: GeminiClient, onFinished: () -> Unit) {
    // step only moves forward; no button leads back to an earlier page.
    var step by remember { mutableStateOf(0) }
    // Seeded once from the store; later store changes do not update the field while this screen is
    // shown.
    var resume by remember { mutableStateOf(store.getString("resume") ?: "") }

    Column(
        modifier = Modifier.fillMaxSize().background(AppBg).verticalScroll(rememberScrollState()).padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The logo tile is drawn above the content on every step.
        Box(Modifier.size(64.dp).clip(RoundedCornerShape(16.dp)).background(Brand), contentAlignment = Alignment.Center) {
            Text("E", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.ExtraBold)
        }
        // The else branch catches step 2, the only other value this screen sets.
        when (step) {
            0 -> {
                Title("Welcome to EasyInterview")
                Body("Live AI answers to the questions you hear, type or screenshot, plus mock interviews with scores.")
                // The label is passed as content, so each page sets its own button text.
                OnboardingButton(onClick = { step = 1 }) {
                    Text("Get Started →", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            1 -> {
                Title("Add your resume")
                Body("Answers are written from your own experience. You can change it later in Settings.")
                // The field has a fixed 180 dp height, and longer text scrolls inside it.
                OutlinedTextField(
                    value = resume,
                    onValueChange = { resume = it },
                    modifier = Modifier.fillMaxWidth().height(180.dp),
                    placeholder = { Text("Paste your resume text here...", color = wTint(64), fontSize = 12.sp) },
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = TextPrimary, unfocusedTextColor = TextPrimary,
                        focusedContainerColor = InputBg, unfocusedContainerColor = InputBg,
                        focusedBorderColor = Brand, unfocusedBorderColor = wTint(26), cursorColor = Brand,
                    ),
                )
                // A blank field is not written, so pressing Continue with nothing typed keeps any
                // resume stored earlier rather than clearing it.
                OnboardingButton(onClick = {
                    if (resume.isNotBlank()) store.setString("resume", resume)
                    step = 2
                }) {
                    Text("Continue →", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
                // Skipping moves on without saving, even if text was typed.
                TextButton(onClick = { step = 2 }) { Text("Skip for now", color = TextSecondary) }
            }
            else -> {
                Title("You're all set")
                Body("Start a live session from the dashboard, or warm up with a mock interview first.")
                // Where to go next is left to onFinished; nothing here records that onboarding is
                // done.
                OnboardingButton(onClick = onFinished) {
                    Text("Start Using EasyInterview \ud83c\udfaf", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}

/**
 * Centred heading, shown once per page.
 */
@Composable
private fun Title(text: String) =
    Text(text, color = TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

/**
 * Centred body text, with a line height that gives multi-line paragraphs room.
 */
@Composable
private fun Body(text: String) =
    Text(text, color = TextSecondary, fontSize = 14.sp, lineHeight = 20.sp, textAlign = TextAlign.Center)

/**
 * Fills the width at 52 dp in the brand colour and takes its label as content, so all three pages
 * share one button style.
 */
@Composable
private fun OnboardingButton(onClick: () -> Unit, content: @Composable () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Brand),
    ) { content() }
}
