/*
 * Gives a BackgroundSpec with a gray fill on a circular shape, and either default can be replaced
 * per instance.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class GrayAFAFAFCircleShape(
        override val color: Color = Color(0xffafafaf),
        override val shape: Shape = CircleShape
) : BackgroundSpec
