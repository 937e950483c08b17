/*
 * Shows the selected platform on a spinner button: its icon goes to the image view and its title
 * to the text, and both are null when no platform is selected.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.State

import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.IconSelectionElement

class PlatformIconBinder(private val platformState: State<IconSelectionElement?>) {
    fun bindPlatformIcon(button: SpinnerButtonStatus) {
        val icon = platformState.value
        button.setImageView(icon?.icon)
        button.setText(platformState.value?.title)
    }
}
