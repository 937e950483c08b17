/*
 * Gives the tab preview a single highlighted Pending tab with count zero and no badge.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class OrderStatusTabProvider: PreviewParameterProvider<TabData> {
    override val values: Sequence<TabData> = sequenceOf(
        TabData(OrderStringType.Pending, 0, _highlight = true)
    )
}
