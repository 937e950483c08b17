/*
 * Wraps a layout-coordinates callback as a function object; invoking it forwards the coordinates
 * unchanged to the wrapped callback.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.ui.layout.LayoutCoordinates

class AddableItemNotifyPositioned(
    private val onGloballyPositioned: (LayoutCoordinates) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) = notifyPositioned(coordinates)

    fun notifyPositioned(coordinates: LayoutCoordinates) {
        onGloballyPositioned(coordinates)
    }
}
