/*
 * Holds one tab's order type, count, and flags. Highlight and count are copied once into Compose
 * state, so later changes go through isHighlighted and countValue rather than the constructor
 * fields.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

data class TabData(val orderStringType: OrderStringType, val _count: Int, var _highlight: Boolean = false, val showBadge: Boolean = false) {
    var isHighlighted: Boolean by mutableStateOf(_highlight)
    var countValue:Int by mutableIntStateOf(_count)
}
