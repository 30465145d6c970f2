/*
 * Runs a mock interview on one Compose screen, moving through three phases held in a string:
 * setup, session and results. Setup collects the job title, stack, difficulty, seniority,
 * platform, language and question count, then asks the license manager for permission before
 * requesting the first question from the Gemini client. During the session, each Next press scores
 * the current answer, stores it on that question and then requests the following question, passing
 * every earlier question, answer and overall score. Results averages the stored scores and lists
 * each question with its feedback. All state is local `remember` state inside the composable, and
 * coroutines come from the composition's scope.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.ai.GeminiClient
import com.norrinex.easyinterview.license.LicenseManager
import com.norrinex.easyinterview.storage.LocalStore
import com.norrinex.easyinterview.ui.theme.AppBg
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.CardBg
import com.norrinex.easyinterview.ui.theme.InputBg
import com.norrinex.easyinterview.ui.theme.SidebarBg
import com.norrinex.easyinterview.ui.theme.Success
import com.norrinex.easyinterview.ui.theme.TextPrimary
import com.norrinex.easyinterview.ui.theme.TextSecondary
import com.norrinex.easyinterview.ui.theme.wTint
import kotlinx.coroutines.launch

/**
 * Draws the whole mock interview flow and owns all of its state. `onBack` is called only from the
 * setup phase. `onShowPaywall` receives a message when the license refuses a new session, and it
 * defaults to a no-op.
 */
@Composable
fun MockScreen(
    store: LocalStore,
    geminiClient: GeminiClient,
    onBack: () -> Unit,
    onShowPaywall: (String) -> Unit = {},
) {
    // Coroutines from this scope are cancelled when the screen leaves composition. A pending
    // generate, answer or score call therefore stops with it.
    val scope = rememberCoroutineScope()
    // Built once per composition from the same store, so every press of Start checks and counts
    // against one manager.
    val license = remember { LicenseManager(store) }

    // phase: "setup" | "session" | "results"
    var phase by remember { mutableStateOf("setup") }

    // setup state
    var jobTitle by remember { mutableStateOf("Software Engineer") }
    var techStack by remember { mutableStateOf("Python, React") }
    // Each initial value here must equal one of the matching chip ids below exactly, because chip
    // selection is a plain string comparison. A value outside the list would leave no chip
    // highlighted while still being sent to the client.
    var difficulty by remember { mutableStateOf("medium") } // easy | medium | hard
    var seniority by remember { mutableStateOf("mid") }     // junior | mid | senior | staff
    var platform by remember { mutableStateOf("General") }  // Web | Mobile | Backend | Data/ML | DevOps/Cloud | Full Stack | General
    var language by remember { mutableStateOf("English") }
    // Kept as a Float because the Slider works in floats; everywhere else it is read through
    // `toInt()`.
    var count by remember { mutableStateOf(5f) }

    // session state
    var questions by remember { mutableStateOf<List<MockQA>>(emptyList()) }
    // Index into `questions` of the question on screen; it is also the number of questions already
    // finished.
    var currentIdx by remember { mutableStateOf(0) }
    var userAnswer by remember { mutableStateOf("") }
    // An empty value means no model answer has been fetched for the current question. That both
    // hides the answer card and shows the See Answer button.
    var aiAnswer by remember { mutableStateOf("") }

    // loading states
    var isLoading by remember { mutableStateOf(false) }    // loading the model answer
    // Set only inside the Start coroutine and used to disable Start and change its label while the
    // first question is requested.
    var isGenerating by remember { mutableStateOf(false) } // generating questions at start
    var isAdvancing by remember { mutableStateOf(false) }  // scoring on Next

    // A fixed header row sits above a body chosen by `phase`. The header's back arrow and counter
    // also read `phase`.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppBg)
    ) {
        // header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(SidebarBg)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // In setup the arrow leaves the screen. In the other phases it only returns to setup,
            // leaving `questions` and `currentIdx` as they are until Start replaces them.
            IconButton(
                onClick = { if (phase == "setup") onBack() else phase = "setup" },
                modifier = Modifier.size(36.dp),
            ) {
                // Plain text arrow inside the 36dp icon button.
                Text("←")
            }
            // Screen title, shown in every phase.
            Text(
                text = "Mock Interview",
                color = TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The counter is shown only during a session. The weighted spacer pushes it to the
            // right edge of the header.
            if (phase == "session") {
                Spacer(Modifier.weight(1f))
                // One-based position against the chosen total, e.g. `currentIdx` 2 with `count`
                // 5.0 reads "3/5".
                Text(
                    text = "${currentIdx + 1}/${count.toInt()}",
                    color = TextSecondary,
                    fontSize = 13.sp,
                )
            }
        }

        // Any phase string other than "setup" or "session" falls to the results branch.
        when (phase) {
            // ----------------------------------------------------------------
            // SETUP PHASE
            // ----------------------------------------------------------------
            "setup" -> {
                // Scrollable form; every field below writes straight into the remembered setup
                // state.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Section heading for the form.
                    Text(
                        text = "Practice Configuration",
                        color = TextPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    // Job title
                    OutlinedTextField(
                        value = jobTitle,
                        onValueChange = { jobTitle = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Job Title") },
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = TextPrimary,
                            unfocusedTextColor = TextPrimary,
                            focusedBorderColor = Brand,
                            unfocusedBorderColor = wTint(26),
                            focusedContainerColor = InputBg,
                            unfocusedContainerColor = InputBg,
                            cursorColor = Brand,
                        ),
                        shape = RoundedCornerShape(10.dp),
                    )

                    // Tech stack
                    OutlinedTextField(
                        value = techStack,
                        onValueChange = { techStack = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("Tech Stack (comma separated)") },
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = TextPrimary,
                            unfocusedTextColor = TextPrimary,
                            focusedBorderColor = Brand,
                            unfocusedBorderColor = wTint(26),
                            focusedContainerColor = InputBg,
                            unfocusedContainerColor = InputBg,
                            cursorColor = Brand,
                        ),
                        shape = RoundedCornerShape(10.dp),
                    )

                    // Difficulty
                    Column {
                        // Caption above the difficulty chips.
                        Text("Difficulty", color = TextSecondary, fontSize = 12.sp)
                        // Gap between caption and chips.
                        Spacer(Modifier.height(8.dp))
                        // The three difficulty chips fit without scrolling, unlike the platform
                        // and language rows.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The lowercase id is what gets stored and sent, and only the label is
                            // capitalised: "medium" shows as "Medium".
                            listOf("easy", "medium", "hard").forEach { d ->
                                FilterChip(
                                    selected = difficulty == d,
                                    onClick = { difficulty = d },
                                    label = { Text(d.replaceFirstChar { it.uppercase() }, fontSize = 13.sp) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        containerColor = wTint(26),
                                        labelColor = TextSecondary,
                                        selectedContainerColor = Brand,
                                        selectedLabelColor = Color.White,
                                    ),
                                )
                            }
                        }
                    }

                    // Seniority
                    Column {
                        // Caption above the seniority chips.
                        Text("Seniority Level", color = TextSecondary, fontSize = 12.sp)
                        // Gap between caption and chips.
                        Spacer(Modifier.height(8.dp))
                        // Row holding the four seniority chips.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // Each pair is (stored id, shown label), so the client receives
                            // "junior" while the chip reads "Junior".
                            listOf(
                                "junior" to "Junior",
                                "mid" to "Mid",
                                "senior" to "Senior",
                                "staff" to "Staff",
                            ).forEach { (id, label) ->
                                FilterChip(
                                    selected = seniority == id,
                                    onClick = { seniority = id },
                                    label = { Text(label, fontSize = 12.sp) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        containerColor = wTint(26),
                                        labelColor = TextSecondary,
                                        selectedContainerColor = Brand,
                                        selectedLabelColor = Color.White,
                                    ),
                                )
                            }
                        }
                    }

                    // Platform
                    Column {
                        // Caption above the platform chips.
                        Text("Platform / Domain", color = TextSecondary, fontSize = 12.sp)
                        // Gap between caption and chips.
                        Spacer(Modifier.height(8.dp))
                        // Seven chips can exceed the screen width, so this row scrolls sideways.
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The chip text is also the value stored in `platform` and sent to the
                            // client.
                            listOf("General", "Web", "Mobile", "Backend", "Full Stack", "Data/ML", "DevOps/Cloud").forEach { p ->
                                FilterChip(
                                    selected = platform == p,
                                    onClick = { platform = p },
                                    label = { Text(p, fontSize = 12.sp) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        containerColor = wTint(26),
                                        labelColor = TextSecondary,
                                        selectedContainerColor = Brand,
                                        selectedLabelColor = Color.White,
                                    ),
                                )
                            }
                        }
                    }

                    // Language
                    Column {
                        // Caption above the language chips.
                        Text("Question Language", color = TextSecondary, fontSize = 12.sp)
                        // Gap between caption and chips.
                        Spacer(Modifier.height(8.dp))
                        // Sideways scrolling for the six language chips.
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The language name is passed as-is to question generation; the
                            // model-answer call does not receive it.
                            listOf("English", "Spanish", "French", "German", "Hindi", "Chinese").forEach { l ->
                                FilterChip(
                                    selected = language == l,
                                    onClick = { language = l },
                                    label = { Text(l, fontSize = 12.sp) },
                                    colors = FilterChipDefaults.filterChipColors(
                                        containerColor = wTint(26),
                                        labelColor = TextSecondary,
                                        selectedContainerColor = Brand,
                                        selectedLabelColor = Color.White,
                                    ),
                                )
                            }
                        }
                    }

                    // Question count slider
                    Column {
                        // Shows the truncated slider value, e.g. 7.0 shows as "Questions: 7".
                        Text("Questions: ${count.toInt()}", color = TextSecondary, fontSize = 12.sp)
                        // With 8 steps over 3..12 the thumb snaps to whole numbers, so
                        // `count.toInt()` later equals the shown value.
                        Slider(
                            value = count,
                            onValueChange = { count = it },
                            valueRange = 3f..12f,
                            steps = 8, // values: 3,4,5,6,7,8,9,10,11,12
                            colors = SliderDefaults.colors(
                                thumbColor = Brand,
                                activeTrackColor = Brand,
                            ),
                        )
                    }

                    // Start button
                    val canStart = !isGenerating && jobTitle.isNotBlank()
                    // Disabled while generating and whenever the job title is blank or only
                    // whitespace.
                    Button(
                        onClick = {
                            val (allowed, message) = license.canStartSession()
                            if (!allowed) {
                                // Shows the license's own message when it gives one, otherwise the
                                // fixed fallback text.
                                onShowPaywall(message ?: "Free plan limit reached.")
                                // Leaves the click handler early, so a refused start neither
                                // increments the session count nor launches generation.
                                return@Button
                            }
                            license.incrementSessionCount()
                            scope.launch {
                                // Set inside the coroutine, so Start shows "Generating..." until
                                // the first question arrives.
                                isGenerating = true
                                // The first request has no history, and its starting difficulty
                                // comes from the selected chip. Later difficulties come from the
                                // previous question instead.
                                val generated = geminiClient.generateNextMockQuestion(
                                    jobTitle = jobTitle,
                                    techStacks = techStackList(techStack),
                                    interviewType = "mixed",
                                    startingDifficulty = difficulty,
                                    previousQA = emptyList(),
                                    seniority = seniority,
                                    platform = platform,
                                    language = language,
                                )
                                // Only one question exists when the session opens. The rest are
                                // generated one at a time on Next, so each can react to earlier
                                // answers.
                                questions = listOf(MockQA(generated.question, generated.difficulty, generated.isFollowUp))
                                // Resets the per-question state left over from any earlier session
                                // before the phase switches.
                                currentIdx = 0
                                userAnswer = ""
                                aiAnswer = ""
                                isGenerating = false
                                // The phase switches last, so the session branch first composes
                                // with a one-item list and index 0.
                                phase = "session"
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp),
                        enabled = canStart,
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Brand),
                    ) {
                        // The label reflects `isGenerating` while the request is in flight.
                        Text(
                            text = if (isGenerating) "Generating..." else "🎯  Start Mock Interview",
                            color = Color.White,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }

            // ----------------------------------------------------------------
            // SESSION PHASE
            // ----------------------------------------------------------------
            "session" -> {
                // The index stays inside the list because Start sets one question at index 0, and
                // Next appends before incrementing.
                val qa = questions[currentIdx]
                // The progress bar divides finished questions by the total as floats. On the last
                // of five questions it shows 4/5 = 0.8, because the current one is not yet
                // counted.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // progress bar
                    LinearProgressIndicator(
                        progress = currentIdx / count,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(2.dp)),
                        color = Brand,
                        trackColor = wTint(32),
                    )

                    // badges
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Difficulty badge, showing whatever string the client returned for this
                        // question.
                        Text(
                            text = qa.difficulty,
                            modifier = Modifier
                                .background(Brand.copy(alpha = 0.12f), RoundedCornerShape(20.dp))
                                .padding(horizontal = 10.dp, vertical = 3.dp),
                            color = Brand,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The extra badge appears only when the client marked this question as a
                        // follow-up.
                        if (qa.isFollowUp) {
                            // Follow-up badge, drawn in its own fixed colour.
                            Text(
                                text = "follow-up",
                                modifier = Modifier
                                    .background(Brand.copy(alpha = 0.12f), RoundedCornerShape(20.dp))
                                    .padding(horizontal = 10.dp, vertical = 3.dp),
                                color = Color(0xFFA78BFA),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }

                    // question card
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(containerColor = CardBg),
                        border = BorderStroke(1.dp, wTint(15)),
                    ) {
                        // The question text, padded inside the card.
                        Text(
                            text = qa.question,
                            color = TextPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 22.sp,
                            modifier = Modifier.padding(16.dp),
                        )
                    }

                    // answer input
                    OutlinedTextField(
                        value = userAnswer,
                        onValueChange = { userAnswer = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(140.dp),
                        label = { Text("Your answer") },
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = TextPrimary,
                            unfocusedTextColor = TextPrimary,
                            focusedBorderColor = Brand,
                            unfocusedBorderColor = wTint(26),
                            focusedContainerColor = InputBg,
                            unfocusedContainerColor = InputBg,
                            cursorColor = Brand,
                        ),
                        shape = RoundedCornerShape(10.dp),
                    )

                    // model answer box
                    if (aiAnswer.isNotBlank()) {
                        // Shown only once a non-blank model answer has been stored for the current
                        // question.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = Color(0xFF1A1733)),
                            border = BorderStroke(1.dp, Brand.copy(alpha = 0.2f)),
                        ) {
                            // Heading and answer stacked inside the card.
                            Column(modifier = Modifier.padding(16.dp)) {
                                // Label for the model answer.
                                Text("🤖 Model Answer", color = Brand, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                                // Gap between label and answer.
                                Spacer(Modifier.height(8.dp))
                                // The answer text is slightly dimmed against the question.
                                Text(
                                    aiAnswer,
                                    color = TextPrimary.copy(alpha = 0.85f),
                                    fontSize = 13.sp,
                                    lineHeight = 20.sp,
                                )
                            }
                        }
                    }

                    // Both buttons weigh 1f. When See Answer is hidden, Next fills the row alone.
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Hidden once an answer is shown. Next clears `aiAnswer`, so the button
                        // returns for each new question.
                        if (aiAnswer.isBlank()) {
                            // Fetches a model answer for the question on screen.
                            FilledTonalButton(
                                onClick = {
                                    scope.launch {
                                        // Disables this button and shows "..." while the request
                                        // runs.
                                        isLoading = true
                                        // Only the question text is sent. Job title, stack and
                                        // language are not passed to this call.
                                        val answer = geminiClient.generateAnswer(qa.question)
                                        // Next may have moved on while the answer loaded; a late
                                        // answer stays with the question it was asked for.
                                        if (questions.getOrNull(currentIdx)?.question == qa.question) aiAnswer = answer
                                        // Cleared whether or not the answer was kept.
                                        isLoading = false
                                    }
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .height(48.dp),
                                enabled = !isLoading,
                                shape = RoundedCornerShape(12.dp),
                                colors = ButtonDefaults.filledTonalButtonColors(containerColor = wTint(26)),
                            ) {
                                Text(
                                    if (isLoading) "..." else "💡 See Answer",
                                    color = TextSecondary,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }

                        // next button
                        Button(
                            onClick = {
                                scope.launch {
                                    // Disables Next for the whole score-and-generate sequence.
                                    isAdvancing = true
                                    // The typed answer is scored as it stands, even if empty. A
                                    // blank answer is still sent and stored.
                                    val score = geminiClient.scoreAnswer(question = qa.question, answer = userAnswer, jobTitle = jobTitle)
                                    // Builds a new list rather than mutating in place, so the
                                    // state holder receives a different value and recomposes.
                                    questions = questions.toMutableList().also { list ->
                                        list[currentIdx] = qa.copy(score = score, answer = userAnswer)
                                    }
                                    // Decides between another question and finishing. With `count`
                                    // 5, indices 0 to 3 generate a next question and index 4 moves
                                    // to results.
                                    if (currentIdx < count.toInt() - 1) {
                                        // The history passed here is the updated list, including
                                        // the score just stored. The new question's starting
                                        // difficulty is the current question's difficulty.
                                        val next = geminiClient.generateNextMockQuestion(
                                            jobTitle = jobTitle,
                                            techStacks = techStackList(techStack),
                                            interviewType = "mixed",
                                            startingDifficulty = qa.difficulty,
                                            previousQA = questions.map { Triple(it.question, it.answer, it.score?.overall) },
                                            seniority = seniority,
                                            platform = platform,
                                            language = language,
                                        )
                                        // The new question is appended before the index moves, so
                                        // the incremented index points at it.
                                        questions = questions + MockQA(next.question, next.difficulty, next.isFollowUp)
                                        // Moves the session to the appended question.
                                        currentIdx += 1
                                    } else {
                                        // After the last question is scored, results are shown
                                        // with every answered entry carrying its score.
                                        phase = "results"
                                    }
                                    // Clears the text field and model answer for the next
                                    // question, or on the way to results.
                                    userAnswer = ""
                                    aiAnswer = ""
                                    // Re-enables Next for the next question.
                                    isAdvancing = false
                                }
                            },
                            modifier = Modifier
                                .weight(1f)
                                .height(48.dp),
                            enabled = !isAdvancing,
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = Brand),
                        ) {
                            // The label repeats the branch test above, so it reads "Finish" on the
                            // question whose press leads to results.
                            Text(
                                text = when {
                                    // Shown while scoring and generating run.
                                    isAdvancing -> "Scoring..."
                                    // Same bound as the branch in the click handler.
                                    currentIdx < count.toInt() - 1 -> "Next →"
                                    else -> "Finish"
                                },
                                color = Color.White,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }

            // ----------------------------------------------------------------
            // RESULTS PHASE
            // ----------------------------------------------------------------
            else -> {
                // Keeps only questions that received a score, so unscored entries do not drag down
                // the averages.
                val scored = questions.mapNotNull { it.score }
                // Scrollable results list.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Results heading.
                    Text(
                        text = "🎯 Mock Interview Complete!",
                        color = TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    // average scores
                    if (scored.isNotEmpty()) {
                        // The averages card is skipped entirely when nothing was scored.
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = CardBg),
                            border = BorderStroke(1.dp, wTint(15)),
                        ) {
                            // The four averages are spread evenly across the card.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                            ) {
                                // Each entry averages one field over all scored questions. For
                                // example, overall scores 6.0 and 8.0 give 7.0.
                                listOf(
                                    "Overall" to averageOf(scored) { it.overall },
                                    "Clarity" to averageOf(scored) { it.clarity },
                                    "Confidence" to averageOf(scored) { it.confidence },
                                    "Structure" to averageOf(scored) { it.structure },
                                ).forEach { (label, avg) ->
                                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                        // One decimal place, e.g. 7.25 prints as "7.3".
                                        // `String.format` without a locale uses the device default
                                        // for the decimal separator.
                                        Text(
                                            text = "%.1f".format(avg),
                                            color = Brand,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                        // Name of the averaged field under its value.
                                        Text(label, color = TextSecondary, fontSize = 11.sp)
                                    }
                                }
                            }
                        }
                    }

                    // question breakdown
                    questions.forEachIndexed { i, qa ->
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = CardBg),
                            border = BorderStroke(1.dp, wTint(15)),
                        ) {
                            // Each card shows question, score, answer and feedback lines in that
                            // order.
                            Column(modifier = Modifier.padding(14.dp)) {
                                // Row with number badge, question and score.
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // One-based question number, e.g. the first entry reads "Q1".
                                    Text(
                                        "Q${i + 1}",
                                        modifier = Modifier
                                            .background(Brand.copy(alpha = 0.15f), RoundedCornerShape(20.dp))
                                            .padding(horizontal = 8.dp, vertical = 2.dp),
                                        color = Brand,
                                        fontSize = 11.sp,
                                    )
                                    // Gap between badge and question.
                                    Spacer(Modifier.width(8.dp))
                                    // Takes the remaining width, so the score stays pinned to the
                                    // right end of the row.
                                    Text(
                                        qa.question,
                                        modifier = Modifier.weight(1f),
                                        color = TextPrimary,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                    // Score text appears only for scored questions, e.g. 7.0 shows
                                    // as "7.0/10".
                                    qa.score?.let { score ->
                                        Text(
                                            text = "%.1f/10".format(score.overall),
                                            color = Brand,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Bold,
                                        )
                                    }
                                }
                                // Blank answers are hidden, though they were still scored.
                                if (qa.answer.isNotBlank()) {
                                    // Gap above the answer.
                                    Spacer(Modifier.height(8.dp))
                                    // The user's stored answer, dimmed.
                                    Text(qa.answer, color = TextSecondary, fontSize = 12.sp, lineHeight = 17.sp)
                                }
                                // Feedback lines appear only when a score exists.
                                qa.score?.let { score ->
                                    Spacer(Modifier.height(8.dp))
                                    // One green line per strength returned by the scorer.
                                    score.strengths.forEach { s ->
                                        Text(
                                            "✓ $s",
                                            color = Success,
                                            fontSize = 11.sp,
                                            modifier = Modifier.padding(top = 2.dp),
                                        )
                                    }
                                    // One line per suggested improvement, in a fixed amber colour.
                                    score.improvements.forEach { s ->
                                        Text(
                                            "→ $s",
                                            color = Color(0xFFF59E0B),
                                            fontSize = 11.sp,
                                            modifier = Modifier.padding(top = 2.dp),
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Returns to setup with an empty question list, while the setup fields keep
                    // their values for the next run.
                    Button(
                        onClick = {
                            phase = "setup"
                            questions = emptyList()
                            currentIdx = 0
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Brand),
                    ) {
                        // Label of the button that ends the results view.
                        Text("Finish", color = Color.White)
                    }
                }
            }
        }
    }
}

/**
 * Splits on commas, trims each piece and drops empty ones. "Python, React,, " gives ["Python",
 * "React"], and an empty string gives an empty list.
 */
internal fun techStackList(techStack: String): List<String> =
    techStack.split(",").map { it.trim() }.filter { it.isNotEmpty() }

/**
 * Arithmetic mean of one selected score field. An empty list returns 0.0, so there is no division
 * by zero.
 */
private fun averageOf(
    scores: List<GeminiClient.AnswerScore>,
    selector: (GeminiClient.AnswerScore) -> Double,
): Double {
    // Avoids dividing by zero; the results screen only calls this after checking that the list is
    // not empty.
    if (scores.isEmpty()) return 0.0
    // Sums the selected values and divides by the count, e.g. (6.0 + 8.0) / 2 = 7.0.
    return scores.sumOf(selector) / scores.size.toDouble()
}
