/*
 * Records the delivery editor's vertical position. It takes the y of its layout coordinates in the
 * root, truncated to an Int (123.9 becomes 123), and stores it through setDeliveryViewPosition.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot


internal class DeliveryStatusViewPositionUpdater(
    private val viewPosition: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        OrderEditFragment.setDeliveryViewPosition(viewPosition, p1.positionInRoot().y.toInt())
    }
}
