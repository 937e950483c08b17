/*
 * Bundles the gray in its name with an 8dp rounded-corner shape as a BackgroundSpec that callers
 * may override.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class GrayE9EBF1Background8dpShape(
    override val color: Color = Color(0xffe9ebf1),
    override val shape: Shape = RoundedCornerShape(8.dp)

): BackgroundSpec
