/*
 * Pairs the gray in its name with 8dp rounded corners as a BackgroundSpec, and either property can
 * be overridden.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

data class GrayAFAFAFBackground8dpShape(
        override val color: Color = Color(0xffafafaf),
        override val shape: Shape = RoundedCornerShape(8.dp)
) : BackgroundSpec
