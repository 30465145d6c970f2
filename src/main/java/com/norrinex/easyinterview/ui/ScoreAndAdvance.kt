/*
 * Saves the user's answer to the current mock question and has Gemini score it. It then either
 * ends the session or asks for a next question that adapts to the scored history. All changes go
 * into a mutable copy of the question list, and questions.value is assigned only once that copy is
 * final on each path. The session length comes from count, truncated to an Int.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState
import com.norrinex.easyinterview.ai.GeminiClient

private suspend fun scoreAndAdvance(
    geminiClient: GeminiClient,
    q: MockQA,
    isAdvancing: MutableState<Boolean>,
    questions: MutableState<List<MockQA>>,
    currentIdx: MutableState<Int>,
    userAnswer: MutableState<String>,
    jobTitle: MutableState<String>,
    count: MutableState<Float>,
    techStack: MutableState<String>,
    seniority: MutableState<String>,
    platform: MutableState<String>,
    language: MutableState<String>,
    aiAnswer: MutableState<String>,
    phase: MutableState<String>,
) {
    isAdvancing.value = true
    val list = questions.value.toMutableList()

    // Score the answer
    list[currentIdx.value] = list[currentIdx.value].copy(answer = userAnswer.value)
    list[currentIdx.value].score = geminiClient.scoreAnswer(
        question = q.question,
        answer = userAnswer.value,
        jobTitle = jobTitle.value,
    )

    // Check if session is complete
    if (currentIdx.value >= count.value.toInt() - 1) {
        // For example, count 5.0 makes index 4 the last question, so answering it moves to review
        // instead of asking for a sixth question.
        questions.value = list
        phase.value = "review"
        isAdvancing.value = false
        return
    }

    // Generate next question based on this performance
    val result = geminiClient.generateNextMockQuestion(
        jobTitle = jobTitle.value,
        techStacks = techStackList(techStack.value),
        interviewType = "mixed",
        startingDifficulty = q.difficulty,
        previousQA = list.map { Triple(it.question, it.answer, it.score?.overall) },
        seniority = seniority.value,
        platform = platform.value,
        language = language.value,
    )

    // The new question's difficulty comes from Gemini's result, which was asked for starting from
    // the current question's difficulty.
    list.add(MockQA(result.question, result.difficulty, result.isFollowUp))
    questions.value = list
    currentIdx.value = currentIdx.value + 1
    userAnswer.value = ""
    aiAnswer.value = ""
    isAdvancing.value = false
}
