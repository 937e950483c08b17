package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt

import androidx.compose.ui.geometry.Offset

internal class EditDeliveryViewPositionUpdater(
    private val viewPosition: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        // Records this field's position through setEditDeliveryViewPosition for scrolling to it.
        OrderEditFragment.setEditDeliveryViewPosition(viewPosition, Offset.r(LayoutCoordinatesKt.g(p1)).toInt())
    }
}
