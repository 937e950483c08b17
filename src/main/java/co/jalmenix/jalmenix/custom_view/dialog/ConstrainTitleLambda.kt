/*
 * Places the title at the parent's start below a top margin, and ends it a fixed margin before the
 * tick's start so the text stays clear of the icon.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainTitleLambda(val dimen12: Dp, val tick: ConstrainedLayoutReference, val dimen21: Dp) : (ConstrainScope) -> Unit {

  override fun invoke(constrainAs: ConstrainScope): Unit   {

    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.top.linkTo(constrainAs.parent.top, dimen12)
    constrainAs.end.linkTo(tick.start, dimen21)
    // Fills the space between the parent's start and the tick.
    constrainAs.width = Dimension.fillToConstraints
  }
}
