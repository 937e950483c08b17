/*
 * Supplies a BackgroundSpec with a white fill and 8dp rounded corners, both of which can be
 * overridden. color() and shape() return the same values as the properties.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class WhiteRoundedBackground8dpShape(
    override val color: Color = Color.White,
    override val shape: Shape = RoundedCornerShape(8.dp),
) : BackgroundSpec {
    fun color(): Color {
        return color
    }

    fun shape(): Shape {
        return shape
    }
}
