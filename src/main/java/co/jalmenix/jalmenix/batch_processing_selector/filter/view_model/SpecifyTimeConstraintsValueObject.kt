package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.annotation.DrawableRes
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItemType
import co.jalmenix.jalmenix.batch_processing_selector.filter.BatchFilterSpecifyTimeConstraints

/**
 * One row of the condition list; a null constraint marks a row that adds no date condition.
 */
data class SpecifyTimeConstraintsValueObject(
    val actionTitle: Int,
    val actionItemType: ActionItemType,
    val batchFilterSpecifyTimeConstraints: BatchFilterSpecifyTimeConstraints? = null,
    @DrawableRes val itemResId: Int? = null
)
