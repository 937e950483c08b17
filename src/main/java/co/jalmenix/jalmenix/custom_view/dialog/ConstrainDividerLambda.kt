/*
 * Places a view a fixed gap below a given reference and centres it between the parent's edges at
 * its natural width, as the row's divider under the subtitle.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainDividerLambda(val sub: ConstrainedLayoutReference, val dimen11: Dp) : (ConstrainScope) -> Unit {

  override fun invoke(constrainAs: ConstrainScope): Unit   {

    constrainAs.top.linkTo(sub.bottom, dimen11)
    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.end.linkTo(constrainAs.parent.end)
    constrainAs.width = Dimension.wrapContent
  }
}
