/*
 * Models a collapsible view as either closed or opened at a known height.
 */
package co.jalmenix.jalmenix.custom_view.compose

sealed class ExpandableState {
    object Closed : ExpandableState()

    data class Opened(val height: Int) : ExpandableState()
}
