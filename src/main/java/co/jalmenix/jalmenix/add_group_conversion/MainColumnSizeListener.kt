/*
 * Records the laid-out size from each LayoutCoordinates it receives into mainColumnSize, so
 * readers of that state see the latest width and height.
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

internal class MainColumnSizeListener(
    private val mainColumnSize: MutableState<IntSize>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(sizeInfo: LayoutCoordinates) {
        onLayoutChanged(sizeInfo)
    }

    private fun onLayoutChanged(sizeInfo: LayoutCoordinates) {
        mainColumnSize.value = sizeInfo.size
    }
}
