/*
 * Runs one live question-and-answer session screen. Starting a session checks the licence, starts
 * mic capture and a foreground service, and flips a flag. That flag restarts an effect that
 * transcribes each audio chunk and sends likely questions to the Gemini client. Streamed partial
 * text shows in a card until the full reply is appended to the answers list. Typed questions and
 * picked images feed the same answers list, and state is shared between the audio collector, the
 * Ask button and the image picker. Stopping saves a JSON summary of the session through the store
 * and then calls onEndSession.
 */
package com.norrinex.easyinterview.ui

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.audio.MicCapture
import com.norrinex.easyinterview.audio.WhisperBridge
import com.norrinex.easyinterview.license.LicenseManager
import com.norrinex.easyinterview.service.InterviewForegroundService
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.*

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

// ─── Session Screen ────────────────────────────────────────────────────────────
@Composable
fun SessionScreen(
    store: LocalStore,
    geminiClient: GeminiClient,
    onEndSession: () -> Unit,
    onShowPaywall: (String) -> Unit = {}
) {
    // This scope is tied to the composition, so its coroutines, including the mic capture started
    // with it, are cancelled when the screen leaves composition.
    val scope          = rememberCoroutineScope()
    val context        = LocalContext.current
    // Remembered so that one capture, transcriber and licence instance survives recompositions;
    // recreating them would orphan a running capture.
    val micCapture     = remember { MicCapture() }
    val whisperBridge  = remember { WhisperBridge(context) }
    val licenseManager = remember { LicenseManager(store) }
    // Holds (question, reply) pairs passed to every generateAnswerStream call so replies can see
    // earlier turns. This file never clears it, so it keeps growing across start/stop cycles while
    // the screen stays composed.
    val convHistory    = remember { mutableStateListOf<Pair<String, String>>() }

    var isSessionActive    by remember { mutableStateOf(false) }
    var isMuted            by remember { mutableStateOf(false) }
    var manualQuestion     by remember { mutableStateOf("") }
    // Always replaced with a new list (answers + item) rather than mutated, so Compose sees a
    // changed value and recomposes the list.
    var answers            by remember { mutableStateOf<List<AnswerItem>>(emptyList()) }
    var transcriptText     by remember { mutableStateOf("") }
    var isLoading          by remember { mutableStateOf(false) }
    var loadingQ           by remember { mutableStateOf("") }
    var streamingText      by remember { mutableStateOf("") }
    var streamingQ         by remember { mutableStateOf("") }
    // Reset to 0 on each start and passed to canAskQuestion, so question limits apply per session;
    // it is incremented before the reply is requested.
    var sessionQuestionCount by remember { mutableStateOf(0) }
    // Epoch milliseconds of the last start; used for both the saved date and the duration in
    // seconds.
    var sessionStart         by remember { mutableStateOf(0L) }

    // Read from the store on every recomposition, defaulting to true; when false, audio only
    // updates the transcript ticker and never triggers an answer.
    val autoDetect = store.getBoolean("auto_detect", true)

    // Image picker
    val imagePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri ?: return@rememberLauncherForActivityResult
        // Image answers skip the licence check and are not added to convHistory. Only the spinner
        // with the "Analyzing image…" label is shown, because nothing is streamed into
        // streamingText.
        scope.launch {
            isLoading = true; loadingQ = "Analyzing image…"
            val answer = geminiClient.analyzeImage(context, uri)
            val isCode = geminiClient.containsCode(answer)
            isLoading = false; loadingQ = ""
            answers = answers + AnswerItem("📷 Screenshot", answer, System.currentTimeMillis(), isCode)
        }
    }

    // Collect audio chunks when session is active
    LaunchedEffect(isSessionActive) {
        if (!isSessionActive) return@LaunchedEffect
        // collect handles chunks sequentially, so the next chunk is not transcribed until the
        // current chunk's reply has finished streaming.
        micCapture.audioChunks.collect { chunk ->
            val tx = whisperBridge.transcribe(chunk)
            // The ticker shows every transcript, even ones that are too short or are not
            // questions.
            transcriptText = tx
            // Transcripts under 10 characters are ignored, e.g. "Okay." (5 characters) updates the
            // ticker but asks nothing.
            if (tx.length < 10) return@collect

            // The code check runs first. A hit is answered without consulting the licence manager,
            // does not raise sessionQuestionCount, and is stored with isCode hard-set to true.
            if (autoDetect && geminiClient.isCodeQuestion(tx)) {
                isLoading = true; loadingQ = tx; streamingQ = tx; streamingText = ""
                // Each streamed piece is appended to streamingText, which drives the live card;
                // the returned value is the full reply used for history and the list.
                val resp = geminiClient.generateAnswerStream(tx, convHistory) { streamingText += it }
                convHistory.add(tx to resp)
                // Clearing streamingText hides the live card at the same moment the finished
                // answer is appended below.
                isLoading = false; loadingQ = ""; streamingQ = ""; streamingText = ""
                answers = answers + AnswerItem(tx, resp, System.currentTimeMillis(), true)

            } else if (autoDetect && geminiClient.isQuestion(tx)) {
                // A refusal carries an optional reason; when it is null, a default message is
                // passed to onShowPaywall instead.
                val (allowed, reason) = licenseManager.canAskQuestion(sessionQuestionCount)
                // Only this transcript is dropped; collection continues, so each later detected
                // question can call onShowPaywall again.
                if (!allowed) { onShowPaywall(reason ?: "Free plan limit reached."); return@collect }
                sessionQuestionCount++
                isLoading = true; loadingQ = tx; streamingQ = tx; streamingText = ""
                val resp = geminiClient.generateAnswerStream(tx, convHistory) { streamingText += it }
                convHistory.add(tx to resp)
                isLoading = false; loadingQ = ""; streamingQ = ""; streamingText = ""
                val isCode = geminiClient.containsCode(resp)
                answers = answers + AnswerItem(tx, resp, System.currentTimeMillis(), isCode)
            }
        }
    }

    // Vertical stack: top bar, transcript ticker, input row, live streaming card, spinner row,
    // then either the empty state or the answers list.
    Column(Modifier.fillMaxSize().background(AppBg)) {
        // Top bar
        TopBar(
            title = if (isSessionActive) "Session Active" else "Interview Session",
            isActive = isSessionActive, isMuted = isMuted,
            onToggleSession = {
                if (!isSessionActive) {
                    // On start, the licence gate runs first, and the session count is incremented
                    // only after it allows the start.
                    val (allowed, reason) = licenseManager.canStartSession()
                    // return@TopBar leaves the onToggleSession lambda passed to TopBar, not the
                    // composable.
                    if (!allowed) { onShowPaywall(reason ?: "Free plan limit reached."); return@TopBar }
                    licenseManager.incrementSessionCount()
                    sessionQuestionCount = 0
                    // Setting this flag is what relaunches the LaunchedEffect above and begins
                    // consuming audio chunks.
                    isSessionActive = true
                    sessionStart = System.currentTimeMillis()
                    // Capture runs in the composition scope, so it stops with the screen even if
                    // Stop is never pressed.
                    micCapture.startCapture(scope)
                    // ContextCompat picks startForegroundService or startService depending on the
                    // platform level.
                    ContextCompat.startForegroundService(context, Intent(context, InterviewForegroundService::class.java))
                } else {
                    // Clearing the flag first cancels the audio collector before capture and the
                    // service are stopped.
                    isSessionActive = false
                    micCapture.stopCapture()
                    context.stopService(Intent(context, InterviewForegroundService::class.java))
                    // Duration uses integer division, e.g. 90500 ms gives 90. A missing company
                    // name is saved as "", and only question and answer are kept from each item.
                    store.saveSession(
                        JSONObject()
                            .put("companyName", store.getString("company_name") ?: "")
                            .put("date", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(sessionStart)))
                            .put("duration", (System.currentTimeMillis() - sessionStart) / 1000)
                            .put("answers", JSONArray(answers.map { JSONObject().put("question", it.question).put("answer", it.answer) }))
                    )
                    // Called after the save, so the caller sees the session already stored.
                    onEndSession()
                }
            },
            onToggleMute = { isMuted = micCapture.toggleMute() },
            onEnd = { isSessionActive = false; micCapture.stopCapture(); onEndSession() }
        )

        // Transcript ticker
        AnimatedVisibility(visible = transcriptText.isNotBlank()) {
            // At most two lines of the latest transcript are shown; longer text is cut off.
            Text(
                transcriptText,
                modifier = Modifier.fillMaxWidth().background(TintBg).padding(horizontal = 16.dp, vertical = 8.dp),
                color = TextSecondary, fontSize = 12.sp, maxLines = 2
            )
        }

        // Manual question input
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sentence capitalisation and up to three visible lines; the text lives in
            // manualQuestion.
            OutlinedTextField(
                value = manualQuestion,
                onValueChange = { manualQuestion = it },
                modifier = Modifier.weight(1f),
                textStyle = TextStyle(fontSize = 13.sp),
                placeholder = { Text("Type a question") },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                maxLines = 3,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor        = TextPrimary,
                    unfocusedTextColor      = TextPrimary,
                    focusedContainerColor   = InputBg,
                    unfocusedContainerColor = InputBg,
                    cursorColor             = Brand,
                    focusedBorderColor      = Brand,
                    unfocusedBorderColor    = wTint(26),
                )
            )
            FilledTonalIconButton(
                onClick = { imagePicker.launch("image/*") },
                modifier = Modifier.size(56.dp),
                colors = IconButtonDefaults.filledTonalIconButtonColors(
                    containerColor = wTint(26)
                )
            ) {
                // The button label is only this emoji, with no text.
                Text("📷", fontSize = 18.sp)
            }
            // The limit check and the count increment run synchronously on tap, before the
            // coroutine starts, so each accepted tap counts once.
            FilledTonalButton(
                onClick = {
                    if (manualQuestion.isBlank()) return@FilledTonalButton
                    val (allowed, reason) = licenseManager.canAskQuestion(sessionQuestionCount)
                    if (!allowed) { onShowPaywall(reason ?: "Free plan limit reached."); return@FilledTonalButton }
                    sessionQuestionCount += 1
                    scope.launch {
                        // The question is copied before the field is cleared, so typing during
                        // streaming does not change what was asked.
                        val q = manualQuestion; manualQuestion = ""
                        isLoading = true; loadingQ = q; streamingQ = q; streamingText = ""
                        val resp = geminiClient.generateAnswerStream(q, convHistory) { streamingText += it }
                        convHistory.add(q to resp)
                        isLoading = false; loadingQ = ""; streamingQ = ""; streamingText = ""
                        val isCode = geminiClient.containsCode(resp)
                        answers = answers + AnswerItem(q, resp, System.currentTimeMillis(), isCode)
                    }
                },
                modifier = Modifier.height(56.dp),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.filledTonalButtonColors(containerColor = Brand),
            ) { Text("Ask") }
        }

        // Visible only while streamed text exists; it animates in as the first piece arrives and
        // out when the reply is committed.
        AnimatedVisibility(
            visible = streamingText.isNotBlank(),
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = Brand.copy(alpha = 0.08f)),
                border = BorderStroke(1.dp, Brand.copy(alpha = 0.3f)),
            ) { Text(streamingText, modifier = Modifier.padding(12.dp), color = TextPrimary, fontSize = 13.sp, lineHeight = 20.sp) }
        }
        // Shown while waiting for the first streamed piece; for image analysis it stays up for the
        // whole request, since nothing streams.
        AnimatedVisibility(visible = isLoading && streamingText.isBlank()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clip(RoundedCornerShape(10.dp))
                    .background(Color(0x1A6C63FF)).padding(12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 14 dp spinner drawn in the Brand colour, placed before the pending question
                // text.
                CircularProgressIndicator(modifier = Modifier.size(14.dp), color = Brand, strokeWidth = 2.dp)
                // Long questions are cut to 70 characters and kept to one line.
                Text(loadingQ.take(70), modifier = Modifier.weight(1f), color = TextSecondary, fontSize = 12.sp, maxLines = 1)
            }
        }

        // Answers list
        if (answers.isEmpty() && !isLoading) {
            // The empty state shows only when there are no answers and nothing is loading.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("🎯", fontSize = 40.sp)
                    Spacer(Modifier.height(12.dp))
                    // The text depends on isSessionActive, so it changes as soon as the session
                    // starts.
                    Text(if (isSessionActive) "Listening for questions..." else "Start session to begin",
                        color = wTint(64), fontSize = 14.sp)
                }
            }
        } else {
            // Items have no explicit key, so list state such as expanded follows positions; new
            // answers are appended at the end, which keeps existing positions stable.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each answer gets its own AnswerCard with its own remembered expanded state.
                items(answers) { item -> AnswerCard(item) }
            }
        }
    }
}

/**
 * Session header holding a title, a live dot, a mute toggle and a Start/Stop button. All state
 * comes from the caller, and button taps are forwarded through the callbacks. onEnd is accepted as
 * a parameter but never invoked in this body.
 */
@Composable
fun TopBar(
    title: String,
    isActive: Boolean,
    isMuted: Boolean,
    onToggleSession: () -> Unit,
    onToggleMute: () -> Unit,
    onEnd: () -> Unit
) {
    // SpaceBetween pushes the brand and title group to the left and the controls to the right.
    Row(
        modifier = Modifier.fillMaxWidth().background(SidebarBg).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Brand square and title column, spaced 8 dp apart.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(Brand), contentAlignment = Alignment.Center) {
                // A fixed white "E" letter centred in the Brand square.
                Text("E", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // Title and status indicator stacked vertically.
            Column {
                Text(title, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // The green dot and "Live" label appear only while isActive is true.
                if (isActive) Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(6.dp).clip(CircleShape).background(Success))
                    Spacer(Modifier.width(4.dp))
                    Text("Live", color = Success, fontSize = 11.sp)
                }
            }
        }
        // Right-hand controls, spaced 6 dp apart.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Mute is offered only during an active session; its look follows isMuted, which the
            // caller sets from micCapture.toggleMute().
            if (isActive) {
                FilledTonalIconButton(
                    onClick = onToggleMute, modifier = Modifier.size(36.dp),
                    colors = IconButtonDefaults.filledTonalIconButtonColors(
                        containerColor = if (isMuted) Color(0x33F87171) else wTint(26)
                    )
                ) {
                    // The icon switches to MicOff with the Danger tint when muted; the content
                    // description stays "Mute" in both states.
                    Icon(
                        if (isMuted) Icons.Filled.MicOff else Icons.Filled.Mic,
                        contentDescription = "Mute",
                        modifier = Modifier.size(18.dp),
                        tint = if (isMuted) Danger else TextSecondary
                    )
                }
            }
            // One button both starts and stops the session; its colour and label follow isActive.
            FilledTonalButton(
                onClick = onToggleSession,
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.filledTonalButtonColors(containerColor = if (isActive) Color(0x33F87171) else Brand),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp)
            ) {
                // Reads "Stop" in the Danger colour while active, and "Start" in white otherwise.
                Text(if (isActive) "Stop" else "Start", color = if (isActive) Danger else Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Displays one answer with its question, cut to 120 characters, above it. Code answers use a
 * monospace font. Answers over 500 characters get a Show more/Show less toggle; the card starts
 * expanded, and collapsing it shows the first 150 characters followed by an ellipsis.
 */
@Composable
fun AnswerCard(item: AnswerItem) {
    // Starts expanded, so even long answers show in full until the user collapses them.
    var expanded by remember { mutableStateOf(true) }
    // e.g. a 600-character answer gets the toggle, while a 400-character answer has none and can
    // never be collapsed.
    val isLong = item.answer.length > 500
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = CardBg),
        border = BorderStroke(1.dp, wTint(15))
    ) {
        // All card content sits inside 14 dp padding.
        Column(Modifier.padding(14.dp)) {
            // Questions are cut to 120 characters.
            Text(
                item.question.take(120),
                modifier = Modifier.padding(bottom = 8.dp),
                color = Brand.copy(alpha = 0.82f), fontSize = 12.sp, fontWeight = FontWeight.Medium
            )
            if (expanded) {
                // Shown in full, in monospace when isCode is set.
                Text(
                    item.answer,
                    color = TextPrimary.copy(alpha = 0.85f), fontSize = 13.sp,
                    fontFamily = if (item.isCode) FontFamily.Monospace else FontFamily.Default,
                    lineHeight = 20.sp
                )
            } else {
                // The collapsed preview always uses the default font and appends "..." after the
                // first 150 characters.
                Text(
                    item.answer.take(150) + "...",
                    color = TextPrimary.copy(alpha = 0.6f), fontSize = 13.sp,
                    lineHeight = 20.sp
                )
            }
            // The toggle is shown only for answers longer than 500 characters.
            if (isLong) {
                TextButton(
                    onClick = { expanded = !expanded },
                    modifier = Modifier.padding(top = 4.dp),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The label reflects the current state: "Show less" while expanded.
                    Text(if (expanded) "Show less" else "Show more")
                }
            }
        }
    }
}
