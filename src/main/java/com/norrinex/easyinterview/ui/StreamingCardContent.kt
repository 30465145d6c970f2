/*
 * Draws the in-progress answer card: a header with the question and a body with the streamed text.
 * Both are read from MutableState, so the card recomposes as sendManualQuestion updates them.
 */
package com.norrinex.easyinterview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.norrinex.easyinterview.ui.theme.Brand
import com.norrinex.easyinterview.ui.theme.TextPrimary

// Card body showing the question being answered and the answer text streamed so far.
@Composable
internal fun ColumnScope.StreamingCardContent(
    streamingQ: MutableState<String>,
    streamingText: MutableState<String>,
) {
    Column(Modifier.padding(12.dp)) {
        // takeLast(80) keeps the last 80 characters, so a long question shows its ending, capped
        // at two lines.
        Text(
            text = streamingQ.value.takeLast(80),
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            color = Brand.copy(alpha = 0.85f),
            maxLines = 2,
            modifier = Modifier.padding(bottom = 6.dp),
        )
        // There is no line limit, so the body grows as more partial text arrives.
        Text(
            text = streamingText.value,
            fontSize = 13.sp,
            lineHeight = 19.sp,
            color = TextPrimary.copy(alpha = 0.85f),
        )
    }
}
