/*
 * Layout-coordinates callback that routes each call to an extension with an empty body, so nothing
 * happens.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import androidx.compose.ui.layout.LayoutCoordinates

object AddableItemOnLayoutChanged : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) = coordinates.onLayoutChanged()

    // ignore
    fun LayoutCoordinates.onLayoutChanged() {}
}
