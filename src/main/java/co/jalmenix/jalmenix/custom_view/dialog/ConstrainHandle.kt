/*
 * Pins an element dimen8 below the parent's top and, by linking both horizontal edges to the
 * parent with no margin, centres it horizontally.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainHandle(
    private val dimen8: Dp
): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top, dimen8)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }

}
