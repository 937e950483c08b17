/*
 * Lays out the select sheet's children inside a ConstraintLayoutScope on each composition. It
 * marks the content tracker, resets the scope and creates six references, then constrains the
 * handle, title, optional unselect button, divider and a surface that holds the nested list
 * content. After the composition commits, a SideEffect snapshots the scope's constraints into the
 * shared start and end states or the channel. The file-level suppressions let it reach
 * ConstraintLayout members that are not public, such as CompositionSource and RawConstraintSet.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import co.jalmenix.jalmenix.R
import kotlinx.coroutines.channels.Channel
import androidx.core.content.res.ResourcesCompat

/**
 * Composable body of the sheet's constraint layout: drag handle, title, optional unselect button,
 * divider and a surface holding the selection content. As in ConstraintLayout's animated-changes
 * path, each built constraint set is handed on by [SelectSheetAnimatedContentEffect].
 */
class SelectSheetAnimatedContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val fragment: SingleSelectBottomSheetFragment,
    private val modelStatus: SingleSelectBottomSheetFragment.ModelStatus,
) {
    @Composable
    fun renderContent() {
        // Writing the tracker on every run records a state write each time the content composes,
        // so anything reading this state sees that the content ran again.
        contentTracker.value = Unit
        // The source moves to Content only while it is still Unknown, so a source that is already
        // set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is reset before the references are created, so this pass builds its
        // constraints on a cleared scope.
        scope.reset()
        // The component order fixes the roles: the first reference is the title, the second the
        // unselect button, and so on up to the handle as the sixth.
        val refs = scope.createRefs()
        val titleRef = refs.component1()
        val unselectRef = refs.component2()
        val dividerRef = refs.component3()
        val surfaceRef = refs.component4()
        val contentRef = refs.component5()
        val handleRef = refs.component6()
        // These dimensions also serve as remember keys below, so a constraint block is rebuilt
        // only when its own inputs change.
        val dimen8 = dimensionResource(R.dimen.dimen_8dp)
        val dimen11 = dimensionResource(R.dimen.dimen_11dp)
        val dimen16 = dimensionResource(R.dimen.dimen_16dp)
        val dimen18 = dimensionResource(R.dimen.dimen_18dp)
        // requireContext throws if the fragment has no context, and the !! throws if the bold font
        // cannot be loaded.
        val typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_bold)!!
        val boldFont = FontFamily(typeface)
        // Drag handle at the top of the sheet
        Box(
            with(scope) { Modifier.constrainAs(handleRef, remember(dimen8) { ConstrainHandle(dimen8) }) }
                .size(36.dp, 4.dp)
                .background(colorResource(R.color.gray_CCCCCC))
        )
        // The text size reuses the dimension's numeric value as sp, so a resource of 16 becomes
        // 16.sp.
        Text(
            modelStatus.title,
            with(scope) { Modifier.constrainAs(titleRef, remember(dimen18) { ConstrainTitle(dimen18) }) },
            fontSize = dimensionResource(R.dimen.text_size_16sp).value.sp,
            fontFamily = boldFont
        )
        // The button appears only when an item is selected (the index is not -1) and the model
        // allows unselecting. Otherwise unselectRef is never constrained.
        if (modelStatus.selectedIndex != -1 && modelStatus.canUnselect) {
            Text(
                stringResource(R.string.dialog_unselect),
                with(scope) { Modifier.constrainAs(unselectRef, remember(titleRef, dimen16) { ConstrainUnselectButton(titleRef, dimen16) }) }.clickable(onClick = UnselectClick(fragment)),
                color = colorResource(R.color.blue_408FFF),
                fontFamily = boldFont
            )
        }
        // The divider is anchored to titleRef and not to the optional button, so its position is
        // the same whether or not the button is shown.
        Divider(
            color = colorResource(R.color.gray_e9ebf1),
            thickness = 1.dp,
            modifier = with(scope) { Modifier.constrainAs(dividerRef, remember(titleRef, dimen11, dimen16) { ConstrainDivider(titleRef, dimen11, dimen16) }) }
        )
        // The nested-scroll interop connection passes scrolling inside the surface on to the
        // enclosing View hierarchy.
        Surface(
            modifier = with(scope) { Modifier.nestedScroll(rememberNestedScrollInteropConnection()).constrainAs(surfaceRef, remember(dividerRef, dimen16) { ConstrainSelectionRow(dividerRef, dimen16) }) },
        ) {
            // The list content shares this scope and places contentRef relative to dividerRef.
            ConstraintLayoutListContent(
                scope,
                contentRef,
                dividerRef,
                fragment,
                modelStatus
            ).renderContent()
        }
        // SideEffect runs after each successful composition, so the snapshot includes every
        // constraint added above.
        SideEffect(SelectSheetAnimatedContentEffect(scope, start, end, channel))
    }
}
