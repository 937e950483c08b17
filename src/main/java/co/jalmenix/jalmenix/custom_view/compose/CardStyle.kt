package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Background of a card-like box: light gray fill with 8dp rounded corners by default.
 */
data class CardStyle(
    override val color: Color = Color(0xfff2f2f2),
    override val shape: Shape = RoundedCornerShape(8.dp)
) : BackgroundSpec
