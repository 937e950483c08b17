/*
 * Places an element dimen11 below the title's bottom and stretches it between the parent's start
 * and end, each inset by dimen16.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainDivider(
    private val title: ConstrainedLayoutReference,
    private val dimen11: Dp,
    private val dimen16: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(title.bottom, dimen11)
        it.start.linkTo(it.parent.start, dimen16)
        it.end.linkTo(it.parent.end, dimen16)
        // fillToConstraints sizes the width to the span between both inset anchors instead of to
        // the content.
        it.width = Dimension.fillToConstraints;
    }
}
