/*
 * Pairs a question with its answer, stamped with creation time in epoch milliseconds unless given.
 */
package com.norrinex.easyinterview.ui

data class AnswerItem(
    val question: String,
    val answer: String,
    val timestamp: Long = System.currentTimeMillis(),
    val isCode: Boolean = false
)
