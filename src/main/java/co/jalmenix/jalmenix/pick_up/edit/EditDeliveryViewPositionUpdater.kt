/*
 * Records the address-format editor's vertical position. It takes the y of its layout coordinates
 * in the root, truncated to an Int (88.5 becomes 88), and stores it through
 * setEditDeliveryViewPosition.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot


internal class EditDeliveryViewPositionUpdater(
    private val viewPosition: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        OrderEditFragment.setEditDeliveryViewPosition(viewPosition, p1.positionInRoot().y.toInt())
    }
}
