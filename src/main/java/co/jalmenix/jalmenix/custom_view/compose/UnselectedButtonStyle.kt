package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * An option not chosen: light gray fill with 8dp rounded corners, under black text.
 */
data class UnselectedButtonStyle(
    override val backgroundColor: Color = Color(0xfff2f2f2),
    override val shape: Shape = RoundedCornerShape(8.dp)
) : ButtonStyle
