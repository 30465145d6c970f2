/*
 * Starts a mock interview by asking the Gemini client for an opening question built from the
 * chosen job title, tech stack, difficulty, seniority, platform and language. The session state is
 * then reset to hold only that question, and the phase moves to "session" once it is stored.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState
import com.norrinex.easyinterview.ai.GeminiClient

// ── Helpers ───────────────────────────────────────────────────────────────────

private suspend fun generateFirstQuestion(
    geminiClient: GeminiClient,
    isGenerating: MutableState<Boolean>,
    jobTitle: MutableState<String>,
    techStack: MutableState<String>,
    difficulty: MutableState<String>,
    seniority: MutableState<String>,
    platform: MutableState<String>,
    language: MutableState<String>,
    questions: MutableState<List<MockQA>>,
    currentIdx: MutableState<Int>,
    userAnswer: MutableState<String>,
    aiAnswer: MutableState<String>,
    phase: MutableState<String>,
) {
    isGenerating.value = true
    // The history is empty because nothing has been asked yet, and the interview type is fixed to
    // mixed.
    val result = geminiClient.generateNextMockQuestion(
        jobTitle = jobTitle.value,
        techStacks = techStackList(techStack.value),
        interviewType = "mixed",
        startingDifficulty = difficulty.value,
        previousQA = emptyList(),
        seniority = seniority.value,
        platform = platform.value,
        language = language.value,
    )
    // Replaces the whole list, so questions from any earlier session are dropped.
    questions.value = listOf(MockQA(result.question, result.difficulty, result.isFollowUp))
    currentIdx.value = 0
    userAnswer.value = ""
    aiAnswer.value = ""
    phase.value = "session"
    isGenerating.value = false
}
