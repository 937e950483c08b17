package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.s_2

import y0.f_2

internal class DeliveryStatusViewPositionUpdater(
    private val viewPosition: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        // Shares setDeliveryViewPosition with the address field, so both write the same position
        // state.
        OrderEditFragment.setDeliveryViewPosition(viewPosition, f_2.r(s_2.g(p1)).toInt())
    }
}
