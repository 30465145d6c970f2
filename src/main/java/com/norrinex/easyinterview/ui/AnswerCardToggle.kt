/*
 * Inverts the shared expanded state on each call, so two calls restore the original value.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.runtime.MutableState

// Flips AnswerCard's expanded state.
private class AnswerCardToggle(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { expanded.value = !expanded.value }
}
