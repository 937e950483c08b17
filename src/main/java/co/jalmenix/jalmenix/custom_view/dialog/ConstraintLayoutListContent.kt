/*
 * Renders a constraint-placed LazyColumn whose rows come from the fragment's row composables. The
 * column is pinned below the `basic` reference inside the given ConstraintLayout scope. The model
 * status's item kind decides which row composable draws each entry. The row at `selectedIndex` is
 * drawn as selected.
 */
package co.jalmenix.jalmenix.custom_view.dialog

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.core.content.res.ResourcesCompat
import co.jalmenix.jalmenix.R

/**
 * Holds the layout scope and both references so that renderContent can place the list relative to
 * `basic` from outside the ConstraintLayout content lambda.
 */
class ConstraintLayoutListContent(
        private val scope: ConstraintLayoutScope,
        private val recycleView: ConstrainedLayoutReference,
        private val basic: ConstrainedLayoutReference,
        private val fragment: SingleSelectBottomSheetFragment,
        private val modelStatus: SingleSelectBottomSheetFragment.ModelStatus
) {

    @Composable
    fun renderContent() {
        // Keyed on `basic`, so the constraint lambda is rebuilt only when that reference changes.
        // It puts the list's top edge at `basic`'s bottom edge.
        val constraints = remember<ConstrainScope.() -> Unit>(basic) {
            {
                top.linkTo(basic.bottom)
            }
        }
        val modifier = with(scope) {
            Modifier.constrainAs(recycleView, constraints)
        }

        LazyColumn(
                modifier = modifier,
        ) {
            // Context, typeface and font family are resolved inside the LazyColumn builder, so
            // this runs each time the list content is built.
            val context = fragment.requireContext()
            val typeface = ResourcesCompat.getFont(context, R.font.roboto)!!
            val font = typeface.run {
                FontFamily(this)
            }

            // Any other item kind falls through to the empty branch, so the column then shows no
            // rows.
            when(modelStatus.itemStatus) {
                SingleSelectBottomSheetFragment.ItemStatus.Title -> {
                    val list = modelStatus.items
                    itemsIndexed(list) { index, item ->
                        val element = item as SingleSelectBottomSheetFragment.RowElement
                        fragment.RowListItem(index, element, index == modelStatus.selectedIndex)
                    }
                }

                SingleSelectBottomSheetFragment.ItemStatus.Row2Tick -> {
                    // Row2Tick rows need the font built above, which Title rows do not use.
                    val list = modelStatus.items as List<SingleSelectBottomSheetFragment.Row2TickElement>
                    itemsIndexed(list) { index, element ->
                        fragment.Row2TickListItem(index, element, index == modelStatus.selectedIndex , font)
                    }
                }

                else -> {

                }
            }
        }
    }

}
