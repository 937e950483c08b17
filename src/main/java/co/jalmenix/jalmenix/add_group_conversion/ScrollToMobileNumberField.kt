/*
 * Moves the main scroll position to fit the mobile-number field. When the keyboard is open and the
 * field has focus, it reports focus and scrolls to the field's bottom edge. When the field lacks
 * focus, it reports the loss and scrolls back to the top.
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import co.jalmenix.jalmenix.custom_view.compose.ExpandableState
import kotlin.math.roundToInt

internal suspend fun scrollToMobileNumberField(
    keyboard: State<ExpandableState>,
    mobileNumberFocusEvent: (Boolean) -> Unit,
    mainScrollState: ScrollState,
    mobileNumberFocus: MutableState<Boolean>,
    mobileNumberSizeAndPosition: MutableState<Pair<Offset, IntSize>>
) {
    if (keyboard.value is ExpandableState.Opened && mobileNumberFocus.value) {
        // The bottom edge is the offset's y plus the height. For example, y 420.6 and height 80
        // give 500.6, which rounds to a scroll of 501 pixels.
        val currentMobileNumberBottom =
            mobileNumberSizeAndPosition.value.first.y + mobileNumberSizeAndPosition.value.second.height

        mobileNumberFocusEvent(true)
        mainScrollState.scrollTo(currentMobileNumberBottom.roundToInt())
    }

    // This check does not look at the keyboard, so losing focus resets the scroll to 0 even while
    // the keyboard stays open.
    if (!mobileNumberFocus.value) {
        mobileNumberFocusEvent(false)
        mainScrollState.scrollTo(0)
    }
}
