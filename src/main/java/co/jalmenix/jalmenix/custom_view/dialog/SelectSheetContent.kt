/*
 * Draws a select sheet into a shared ConstraintLayoutScope: a handle bar, the title, an optional
 * unselect action, a divider and a lazy list of the items. Each call writes contentTracker,
 * snapshots the scope's helper hash, resets the scope and creates fresh references, then places
 * every child with one of the small constraint classes. The unselect text hands clicks to
 * UnselectClick, which runs the fragment's callback and closes it. After layout, a changed helper
 * hash schedules onHelpersChanged as a side effect. The file-level suppression silences visibility
 * errors on the scope members used below.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.res.ResourcesCompat
import co.jalmenix.jalmenix.R

/**
 * The same sheet as [SelectSheetAnimatedContent], its list showing each item's text; a change of
 * the scope's helpers is reported through onHelpersChanged instead of handing on constraint sets.
 */
internal class SelectSheetContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: SingleSelectBottomSheetFragment,
    private val modelStatus: SingleSelectBottomSheetFragment.ModelStatus
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Taken before reset, so it can be compared with the hash produced once all helpers are
        // re-created at the end.
        val helpersHashCode = scope.helpersHashCode
        // Reset clears the previous pass's references and helpers, so every call re-creates all
        // six references below.
        scope.reset()
        val (title, unselectButton, divider, list, listContent, handle) = scope.createRefs()
        val dimen8 = dimensionResource(R.dimen.dimen_8dp)
        val dimen11 = dimensionResource(R.dimen.dimen_11dp)
        val dimen16 = dimensionResource(R.dimen.dimen_16dp)
        val dimen18 = dimensionResource(R.dimen.dimen_18dp)

        // A fixed 36 by 4 dp grey bar, held dimen8 below the parent's top and centred.
        Box(modifier = with(scope) { Modifier.constrainAs(handle, ConstrainHandle(dimen8)) }
            .size(36.dp, 4.dp)
            .background(colorResource(R.color.gray_CCCCCC))
        )
        // Loaded from resources on each recomposition and shared by the title and the unselect
        // text.
        val font: FontFamily =
            FontFamily(ResourcesCompat.getFont(fragment.requireContext(), R.font.roboto_bold)!!)
        Text(
            text = modelStatus.title,
            modifier = with(scope) { Modifier.constrainAs(title, ConstrainTitle(dimen18)) },
            fontSize = dimensionResource(id = R.dimen.text_size_16sp).value.sp,
            fontFamily = font
        )

        // The unselect button shows only when something is selected (index not -1) and canUnselect
        // is true.
        if (!(modelStatus.selectedIndex == -1 || modelStatus.canUnselect == false)) {
            // Sits on the title's row at the end side; clicking runs UnselectClick, which invokes
            // the fragment's unselectCallback and dismisses the fragment.
            Text(
                text = stringResource(id = R.string.dialog_unselect),
                modifier = with(scope) {
                    Modifier.constrainAs(
                        unselectButton,
                        ConstrainUnselectButton(title, dimen16)
                    )
                }.clickable(onClick = UnselectClick(fragment)),
                color = colorResource(id = R.color.blue_408FFF),
                fontFamily = font
            )
        }

        // The divider hangs dimen11 under the title, so the list below it moves with the title's
        // height.
        Divider(
            color = colorResource(id = R.color.gray_e9ebf1),
            thickness = 1.dp,
            modifier = with(scope) { Modifier.constrainAs(divider, ConstrainDivider(title, dimen11, dimen16)) }
        )

        // The Surface carries the list's constraints plus a nested-scroll interop connection,
        // which shares the list's scrolling with the surrounding View hierarchy.
        Surface(modifier = with(scope) { Modifier.nestedScroll(rememberNestedScrollInteropConnection()).constrainAs(list, ConstrainSelectionRow(divider, dimen16)) }) {
            LazyColumn(modifier = with(scope) { Modifier.constrainAs(listContent, ConstrainListItem(divider)) }) {
                // One row per item, each keyed by itemDescription(index, item) through ItemKey;
                // keys must be unique across the list or LazyColumn throws. ItemContentType
                // reports null for every row, so all rows share one content type. With three
                // items, indexes 0 to 2 each show items[i].toString().
                items(
                    count = modelStatus.items.size,
                    key = ItemKey(modelStatus.itemDescription, modelStatus.items),
                    contentType = ItemContentType(modelStatus.items)
                ) { index ->
                    Text(text = modelStatus.items[index].toString())
                }
            }

        }

        // Checked only after every constrainAs above has run, so a helper added or dropped in this
        // pass changes the hash; SideEffect defers onHelpersChanged until the composition is
        // applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

}
