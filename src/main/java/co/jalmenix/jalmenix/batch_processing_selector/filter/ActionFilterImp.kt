/*
 * Implements ActionElement as a parcelable data class, exposing its private optional fields
 * through overridden getters that replace null with fixed defaults.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.annotation.AnyRes
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItemType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionFilterImp(
    override val actionTitle: String,
    override val subTitle: String? = null,
    private var categoryText: String? = null,
    private var actionItemType: ActionItemType = ActionItemType.Item,
    val batchFilterSpecifyTimeConstraints: BatchFilterSpecifyTimeConstraints? = null,
    @AnyRes private var itemRes: Int? = null
) : ActionElement {
    override val itemType: ActionItemType
        get() = actionItemType

    /**
     * Null category text reads as an empty string, so callers never see null.
     */
    override val category: String
        get() = categoryText ?: ""
    /**
     * A missing resource id reads as 0.
     */
    override val itemResId: Int
        get() = itemRes ?: 0
}
