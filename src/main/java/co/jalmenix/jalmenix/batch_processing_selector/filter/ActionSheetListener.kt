/*
 * Routes the action sheet's callbacks into the batch filter fragment. Picking a row becomes a
 * time-constraint input on the fragment's view model. Showing the sheet posts a hint and closes
 * the sheet again, and a dismiss request opens the time-interval description dialog.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.fragment.app.DialogFragment
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryDismissListener
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.batch_processing_selector.filter.view_model.FilterSideEffect
import co.jalmenix.jalmenix.custom_view.dialog.filter_time_interval_description.FilterTimeIntervalDescriptionDialog

class ActionSheetListener(private val fragment: BatchFilterFragment) : ActionCategoryDismissListener<ActionElement> {
    override fun onItemSelected(position: Int, actionElement: ActionElement) {
        // The position is used directly as an index into the view model's items.
        fragment.viewModel.setSpecifyTimeConstraints(FilterSideEffect.InputSpecifyTimeConstraints(fragment.viewModel.conditionItems.get(position)))
    }

    override fun onDismissRequest() {
        FilterTimeIntervalDescriptionDialog.newInstance().show(fragment.parentFragmentManager, "FilterTimeIntervalDescriptionDialog")
    }

    /**
     * The Hint side effect is posted before the dismiss, so the view model still receives it even
     * though the sheet closes right after being shown.
     */
    override fun onDialogShown(dialog: DialogFragment) {
        super.onDialogShown(dialog)
        fragment.viewModel.setSpecifyTimeConstraints(FilterSideEffect.Hint())
        dialog.dismiss()
    }

    override fun onDismiss() {}
}
