/*
 * Anchors an element dimen18 below the parent's top and centres it horizontally, keeping the width
 * it wraps to.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class ConstrainTitle(
    private val dimen18: Dp
) : (ConstrainScope) -> Unit {
            override fun invoke(it: ConstrainScope) {
                it.top.linkTo(it.parent.top, dimen18)
                it.centerHorizontallyTo(it.parent)
            }
}
