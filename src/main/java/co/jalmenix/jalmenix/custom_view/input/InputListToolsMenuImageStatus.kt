package co.jalmenix.jalmenix.custom_view.input

import androidx.annotation.DrawableRes
import co.jalmenix.jalmenix.R

/**
 * Icon the tool menu button shows: Close while the tools are open, ADD to open them, ARROW when
 * text hides the tools behind the arrow.
 */
enum class InputListToolsMenuImageStatus(@DrawableRes val iconRes: Int) {
    Close(R.drawable.ic_close),
    ADD(R.drawable.ic_add_24px),
    ARROW(R.drawable.ic_arrow_right_stroke_svg),
}
