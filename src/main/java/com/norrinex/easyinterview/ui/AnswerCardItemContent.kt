/*
 * Renders items[index] as an AnswerCard inside a lazy list item.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.AnswerCardItemContent(items: List<AnswerItem>, index: Int) {
    AnswerCard(items[index])
}
