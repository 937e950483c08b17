package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Background of an option button: its fill colour and the shape it is drawn in.
 */
interface ButtonStyle {
    val backgroundColor: Color
    val shape: Shape
}
