package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * A background fill: the colour and the shape it is drawn in.
 */
interface BackgroundSpec {
    val color: Color
    val shape: Shape
}
