package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

/**
 * One line of text that starts at fontSizeRange.max and shrinks by fontSizeRange.step while it
 * overflows its width, stopping at fontSizeRange.min (where it is ellipsized). It is not drawn until
 * the size is settled, so no oversized frame flashes.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
) {
    var fontSizeValue by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max.value) }
    var readyToDraw by remember(text, fontSizeRange) { mutableStateOf(false) }
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        style = style,
        fontSize = fontSizeValue.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        onTextLayout = { result ->
            val next = fontSizeValue - fontSizeRange.step.value
            if (result.didOverflowWidth && next >= fontSizeRange.min.value) {
                fontSizeValue = next
            } else {
                readyToDraw = true
            }
        },
    )
}
