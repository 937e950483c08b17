/*
 * Composes one selectable row in a ConstraintLayout: a title, a subtitle, a divider and a tick
 * icon, each placed by one of the Constrain*Lambda classes. Each pass writes contentTracker and
 * resets the scope. It then creates four references and attaches every child through constrainAs
 * with a remembered constraint object. It ends by comparing the scope's helper hash with the value
 * taken before the reset.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.foundation.Image
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import co.jalmenix.jalmenix.R

class Row2TickItemContentLambda(val contentTracker: MutableState<Unit>, val scope: ConstraintLayoutScope, val changed: Int, val onHelpersChanged: Function0<Unit>, val element: SingleSelectBottomSheetFragment.Row2TickElement, val fontFamily: FontFamily, val dirty: Int, val parentComposer: Composer, val parentChanged: Int, val isShowTick: Boolean) {

  @Composable
  operator fun invoke(): Unit   {
    contentTracker.value = Unit
    // Remembered so helpers created during this pass can be detected afterwards.
    val helpersHashCode: Int = scope.helpersHashCode
    // Clears the previous pass's references and helpers so createRefs hands out the same four
    // references on every recomposition.
    scope.reset()
    val dimen4 = dimensionResource(R.dimen.dimen_4dp)
    val dimen11 = dimensionResource(R.dimen.dimen_11dp)
    val dimen12 = dimensionResource(R.dimen.dimen_12dp)
    val dimen20 = dimensionResource(R.dimen.dimen_20dp)
    val dimen21 = dimensionResource(R.dimen.dimen_21dp)
    val layoutScope: ConstraintLayoutScope = scope
    // createRefs hands out references in order, so the third is the tick even though the Image is
    // emitted last.
    val refs = layoutScope.createRefs()
    val titleRef = refs.component1()
    val subtitleRef = refs.component2()
    val tickRef = refs.component3()
    val dividerRef = refs.component4()
    // Title links its end to the tick, so it may refer to tickRef before the Image that uses it
    // is composed.
    Text(element.title, with(layoutScope) { Modifier.constrainAs(titleRef, remember(dimen12, tickRef, dimen21) { ConstrainTitleLambda(dimen12, tickRef, dimen21) }) }
      , colorResource(R.color.black_1D2A44), dimensionResource(R.dimen.text_size_14sp).value.sp, fontFamily = fontFamily)
    // Each remember is keyed on every value its lambda captures, so a new constraint object is
    // built only when a margin, a reference or the tick flag changes.
    Text(element.subtitle, with(layoutScope) { Modifier.constrainAs(subtitleRef, remember(titleRef, tickRef, dimen21, dimen11) { ConstrainSubtitleLambda(titleRef, tickRef, dimen21, dimen11) }) }
      , colorResource(R.color.gray_AFAFAF), dimensionResource(R.dimen.text_size_10sp).value.sp, fontFamily = fontFamily)
    // The divider's colour and 1 dp thickness are fixed here, while its placement under the
    // subtitle comes from ConstrainDividerLambda.
    Divider(with(layoutScope) { Modifier.constrainAs(dividerRef, remember(subtitleRef, dimen11) { ConstrainDividerLambda(subtitleRef, dimen11) }) }
      , colorResource(R.color.gray_e9ebf1), 1.dp)
    val icRCheckSelectedPainter = painterResource(R.drawable.ic_tick_blue)
    // isShowTick is a remember key, so toggling selection rebuilds the icon's constraints and
    // switches it between Visible and Gone.
    Image(icRCheckSelectedPainter, "", with(layoutScope) { Modifier.constrainAs(tickRef, remember(dimen20, dimen4, isShowTick) { ConstrainIconLambda(dimen20, dimen4, isShowTick) }) })
    // A changed hash means helpers were added or removed during this pass, and SideEffect runs
    // onHelpersChanged only after the composition is applied, not while composing.
    if (!(helpersHashCode == scope.helpersHashCode)) {
      SideEffect(onHelpersChanged)
    }
  }
}
