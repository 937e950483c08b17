/*
 * Pins a view to the parent's top-end corner with separate top and end margins, and takes it out
 * of layout (Gone) whenever the tick is not shown.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

class ConstrainIconLambda(val dimen20: Dp, val dimen4: Dp, val isShowTick: Boolean) : (ConstrainScope) -> Unit {

  override fun invoke(constrainAs: ConstrainScope): Unit   {

    constrainAs.top.linkTo(constrainAs.parent.top, dimen20)
    constrainAs.end.linkTo(constrainAs.parent.end, dimen4)
    constrainAs.visibility = if (isShowTick) Visibility.Visible else Visibility.Gone
  }
}
