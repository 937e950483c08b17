/*
 * Sets the channel spinner button's text and look from the platform and channel states, so the
 * channel display depends on whether a platform is chosen.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State

import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

import androidx.core.content.ContextCompat

class PlatformChannelBinder(
    private val platformState: State<IconSelectionElement?>,
    private val channelState: State<SelectionElement?>
) {
    fun bindPlatformAndChannel(button: SpinnerButtonStatus) {
        val platform = platformState.value
        // With a platform chosen and a channel chosen, only the title is set and no state method
        // is called, so the button keeps its earlier look.
        if (platform != null) {
            if (channelState.value != null) {
                button.setText(channelState.value?.title)
            } else {
                // With a platform but no channel, the text is cleared and the button gets its
                // normal state with the gray_808080 color.
                button.setText(null)
                button.applyNormalState(ContextCompat.getColor(button.context, co.jalmenix.jalmenix.R.color.gray_808080))
            }
        } else {
            // Without a platform, a missing channel gives the default state and a chosen channel
            // gives the normal state. The title, or null, is set in both cases.
            if (channelState.value == null) {
                button.setDefaultState()
            } else {
                button.applyNormalState()
            }
            button.setText(channelState.value?.title)
        }
    }
}
