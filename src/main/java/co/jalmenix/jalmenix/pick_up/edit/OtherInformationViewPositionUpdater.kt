/*
 * Records the other-information editor's vertical position. It takes the y of its layout
 * coordinates in the root, truncated to an Int (210.3 becomes 210), and stores it through
 * setOtherViewPosition.
 */
package co.jalmenix.jalmenix.pick_up.edit

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot


internal class OtherInformationViewPositionUpdater(
    private val viewPosition: MutableIntState
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        OrderEditFragment.setOtherViewPosition(viewPosition, p1.positionInRoot().y.toInt())
    }
}
