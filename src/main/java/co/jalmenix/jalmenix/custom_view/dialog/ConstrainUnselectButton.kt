/*
 * Aligns an element's top with the title's top and pins its end dimen16 inside the parent's end,
 * so it sits on the title's row at the end side.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainUnselectButton(
    private val title: ConstrainedLayoutReference,
    private val dimen16: Dp
): (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(title.top)
        it.end.linkTo(it.parent.end, dimen16)
    }

}
