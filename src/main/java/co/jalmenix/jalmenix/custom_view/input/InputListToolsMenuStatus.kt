/*
 * Immutable value holding a menu image status plus show-tools and animation flags.
 */
package co.jalmenix.jalmenix.custom_view.input

data class InputListToolsMenuStatus(
    val inputListToolsMenuImageStatus: InputListToolsMenuImageStatus,
    val isShowTools: Boolean,
    val isRunAnimation: Boolean,
)
