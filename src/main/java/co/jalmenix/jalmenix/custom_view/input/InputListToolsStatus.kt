/*
 * Closed set of two updates, text or AI button status, so a when over them can be exhaustive.
 */
package co.jalmenix.jalmenix.custom_view.input

sealed class InputListToolsStatus {
    data class Text(val text: String) : InputListToolsStatus()

    data class ButtonStatus(val status: InputListToolsAiButtonStatus) : InputListToolsStatus()
}
