/*
 * Sealed events typed by payload; a selection carries its position and item.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

sealed class ActionIconEvent<T> {

    data class ActionImageItemClick<T>(val unit: Unit = Unit) : ActionIconEvent<T>()
    data class ActionIconItemSelected<T>(val position: Int, val selectedItem: T) : ActionIconEvent<T>()
}
