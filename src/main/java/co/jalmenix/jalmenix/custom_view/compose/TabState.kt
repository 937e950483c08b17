/*
 * Holds the display data for one tab: a string resource id, a badge flag, a width, and a count and
 * highlight flag that are Compose state. The count and highlight flag start from the constructor
 * values and can then change on their own.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.annotation.StringRes

data class TabState(
    @StringRes private val rid: Int,
    private val _count: Int,
    private var _highlight: Boolean = false,
    private var _width: Float? = null,
    private val showBadge: Boolean = false
) {
    val resourceId: Int
        get() = rid
    val isBadgeShown: Boolean
        get() = showBadge
    /**
     * Plain var, not Compose state, so setting a width does not by itself trigger recomposition.
     */
    var width: Float?
        get() = _width
        set(value) {
            _width = value
        }
    /**
     * Only the starting value comes from _count. Later changes stay in Compose state and do not
     * reach _count, so data-class equals and copy() ignore them.
     */
    var currentCount by mutableIntStateOf(value = _count)
    var isHighlighted by mutableStateOf(value = _highlight)
}
