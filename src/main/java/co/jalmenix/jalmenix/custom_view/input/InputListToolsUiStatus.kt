/*
 * Pairs the menu status and the edit status of input list tools.
 */
package co.jalmenix.jalmenix.custom_view.input

data class InputListToolsUiStatus(
        val menuStatusValue: InputListToolsMenuStatus,
        val editStatusValue: InputListToolsEditStatus
)
