package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * A chosen option: blue fill with 8dp rounded corners, under white text.
 */
data class SelectedButtonStyle(
    override val backgroundColor: Color = Color(0xff408fff),
    override val shape: Shape = RoundedCornerShape(8.dp)
) : ButtonStyle
