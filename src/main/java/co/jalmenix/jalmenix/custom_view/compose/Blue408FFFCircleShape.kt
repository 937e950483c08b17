package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Blue fill in a full circle; the highlighted counterpart of [GrayAFAFAFCircleShape].
 */
data class Blue408FFFCircleShape(
        override val color: Color = Color(0xff408fff),
        override val shape: Shape = CircleShape
) : BackgroundSpec
