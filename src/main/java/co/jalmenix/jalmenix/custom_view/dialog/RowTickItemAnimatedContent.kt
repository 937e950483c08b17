/*
 * Builds one row of a single-select bottom sheet inside a ConstraintLayoutScope. content() resets
 * the scope and draws the title, divider and tick through RowTickItemRow. It then registers a
 * RowTickItemContentDelegateLambda, built from the scope, start, end and the channel, to run after
 * composition. The row's constraint blocks are remembered against their inputs, so refs and
 * dimensions decide when a new block is built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import android.graphics.Typeface
import androidx.compose.foundation.Image
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import co.jalmenix.jalmenix.R
import kotlinx.coroutines.channels.Channel
import androidx.core.content.res.ResourcesCompat

/**
 * Content lambda for one row: a title, a divider under it and a tick image, laid out with
 * constraint references created fresh on each composition. As in ConstraintLayout's
 * animated-changes path, each built constraint set is handed on by
 * [RowTickItemContentDelegateLambda].
 */
class RowTickItemAnimatedContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val fragment: SingleSelectBottomSheetFragment,
    private val element: SingleSelectBottomSheetFragment.RowElement,
    private val outerComposer: Composer,
    private val outerChanged: Int,
    private val isShowTick: Boolean
) {

    @Composable
    fun content() {
            // The write marks that content ran for whatever observes contentTracker, such as the
            // state a measure policy reads before measuring.
            contentTracker.value = Unit
            // Only an Unknown source is changed, so a source already set elsewhere is kept as it
            // is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // The scope is reset before drawing so that createRefs and helpers start clean instead
            // of adding to the previous composition's refs.
            scope.reset()
            RowTickItemRow(scope, fragment, element, isShowTick)

            // SideEffect runs after composition succeeds, so the delegate sees the scope only
            // after every constrainAs call of this pass.
            SideEffect(RowTickItemContentDelegateLambda(scope, start, end, channel))
    }
}

/**
 * The row both RowTickItemAnimatedContent and RowTickItemContent draw into [scope]
 * once it is reset: the element's title, a divider under it and the tick, shown when [isShowTick].
 */
@Composable
internal fun RowTickItemRow(
    scope: ConstraintLayoutScope,
    fragment: SingleSelectBottomSheetFragment,
    element: SingleSelectBottomSheetFragment.RowElement,
    isShowTick: Boolean
) {
    // Refs are handed out in call order after the reset, so each name gets the same ref on every
    // composition.
    val (titleRef, tickRef, dividerRef) = scope.createRefs()
    val dimen4 = dimensionResource(R.dimen.dimen_4dp)
    val dimen11 = dimensionResource(R.dimen.dimen_11dp)
    val dimen12 = dimensionResource(R.dimen.dimen_12dp)
    val dimen21 = dimensionResource(R.dimen.dimen_21dp)
    // getFont can return null when the font can't be loaded; the !! then throws during
    // composition.
    val typeface: Typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto)!!
    val fontFamily = FontFamily(typeface)
    val title = element.title
    val modifier = Modifier

    // Keyed on both dimensions and tickRef, so the title block is rebuilt whenever any of them
    // changes.
    val titleBlock = remember(dimen12, tickRef, dimen21) { RowTickItemTitleConstraints(dimen12, tickRef, dimen21) }
    // constrainAs is an extension declared inside ConstraintLayoutScope, hence the with(scope).
    val titleModifier = with(scope) { modifier.constrainAs(titleRef, titleBlock) }
    // The text size comes from a dimension resource whose Dp number is reused as sp, so a 14dp
    // dimension gives 14.sp.
    Text(
        title, titleModifier, colorResource(R.color.black_1D2A44),
        dimensionResource(R.dimen.text_size_14sp).value.sp, fontFamily = fontFamily
    )

    // The divider block depends on titleRef, so it is rebuilt if the title's ref changes.
    val dividerBlock = remember(titleRef, dimen11) { RowTickItemDividerConstraints(titleRef, dimen11) }
    // The divider's 1.dp thickness is fixed rather than read from resources.
    Divider(with(scope) { modifier.constrainAs(dividerRef, dividerBlock) }, colorResource(R.color.gray_e9ebf1), 1.dp)

    val painter: Painter = painterResource(R.drawable.ic_tick_blue)
    // Keyed on isShowTick so that toggling the tick builds a new block.
    val tickBlock = remember(dimen4, isShowTick) { RowTickItemCheckmarkConstraints(dimen4, isShowTick) }
    // The empty content description gives the tick no accessibility label.
    Image(painter, "", with(scope) { modifier.constrainAs(tickRef, tickBlock) })
}
