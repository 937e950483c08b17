/*
 * Renders the date range spinner button from two Compose states: the range text and whether the
 * range can be chosen.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus

internal class DateRangeBinder(
        private val dataRangeState: State<String>,
        private val isEnableDateRange: State<Boolean>
) : (SpinnerButtonStatus) -> Unit {

    override fun invoke(status: SpinnerButtonStatus) {
        // An empty string counts as no range and shows no text.
        if (dataRangeState.value.isEmpty()) status.setText(null)
        else status.setText(dataRangeState.value)

        // Clickability follows the enabled flag on every call.
        status.setSpinnerClickable(isEnableDateRange.value)

        if (isEnableDateRange.value) {
            // Enabled with "" gives the normal state with no colour argument, while enabled with a
            // range gives the normal state coloured black.
            if (dataRangeState.value.isEmpty()) status.applyNormalState()
            else status.applyNormalState(ContextCompat.getColor(status.context, R.color.black))
        } else {
            // When disabled, any range text set above is cleared again, and the button returns to
            // its default state.
            status.setText(null)
            status.setDefaultState()
        }
    }
}
