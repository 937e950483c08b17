package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import android.content.Context
import androidx.annotation.AnyRes
import androidx.annotation.StringRes
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItemType
import co.jalmenix.jalmenix.batch_processing_selector.filter.ActionFilterImp
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSpecifyTimeConstraints

/**
 * One row of the condition list; a null constraint marks a row that adds no date condition.
 * actionTitle is a string resource id, resolved to text only when an ActionFilterImp is built.
 */
data class SpecifyTimeConstraintsValueObject(
    @StringRes val actionTitle: Int,
    val actionItemType: ActionItemType = ActionItemType.Item,
    val batchFilterSpecifyTimeConstraints: BatchFilterSpecifyTimeConstraints? = null,
    @AnyRes val itemResId: Int? = null
) {
    /**
     * Needs a Context to resolve actionTitle; a null itemResId becomes 0 in the resulting filter.
     */
    fun createActionFilter(content: Context) = ActionFilterImp(
        actionTitle = content.getString(actionTitle),
        actionItemType = actionItemType,
        batchFilterSpecifyTimeConstraints = batchFilterSpecifyTimeConstraints,
        itemRes = itemResId ?: 0,
    )
}
