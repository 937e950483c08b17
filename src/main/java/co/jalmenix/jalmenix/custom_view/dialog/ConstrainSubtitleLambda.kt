/*
 * Places the subtitle directly under the title, spanning from the parent's start to a margin
 * before the tick, and links its bottom to the parent's bottom with a margin.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainSubtitleLambda(val titleText: ConstrainedLayoutReference, val tick: ConstrainedLayoutReference, val dimen21: Dp, val dimen11: Dp) : (ConstrainScope) -> Unit {

  override fun invoke(constrainAs: ConstrainScope): Unit   {

    constrainAs.start.linkTo(constrainAs.parent.start)
    constrainAs.top.linkTo(titleText.bottom)
    constrainAs.end.linkTo(tick.start, dimen21)
    constrainAs.bottom.linkTo(constrainAs.parent.bottom, dimen11)
    // The width resolves to the span between the start and end links, so the subtitle never
    // reaches under the tick.
    constrainAs.width = Dimension.fillToConstraints
  }
}
