/*
 * Renders the text of the show more / show less button, reading the shared expanded state each
 * time it runs. The rowScope, composer and changed arguments are not used.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.ui.theme.Brand

// Label of AnswerCard's show more / show less text button.
private class AnswerCardLabel(
    private val expanded: MutableState<Boolean>,
) : @Composable (RowScope, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope, composer: Composer?, changed: Int) {
        // Reading expanded.value here ties the label to the state, so each toggle switches it
        // between Show less and Show more.
        Text(
            text = if (expanded.value) "Show less" else "Show more",
            fontSize = 12.sp,
            color = Brand,
        )
    }
}
