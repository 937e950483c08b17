package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.annotation.AnyRes
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionItemType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so BatchFilterSpecifyTimeConstraints must itself be
 * parcelable.
 */
@Parcelize
data class ActionFilterImp(
    private var actionTitle: String,
    private var subTitle: String?,
    private var category: String?,
    private var actionItemType: ActionItemType = ActionItemType.Item,
    val batchFilterSpecifyTimeConstraints: BatchFilterSpecifyTimeConstraints? = null,
    @AnyRes private var itemResId: Int? = null
) : ActionElement {
    override val itemType: ActionItemType
        get() = actionItemType

    /**
     * A null category is reported as an empty string, never null.
     */
    override fun getCategory(): String {
        return category ?: ""
    }
    override fun getSubTitle(): String? {
        return subTitle
    }
    /**
     * A null itemResId is reported as 0, which Android treats as no resource.
     */
    override fun getItemResId(): Int {
        return itemResId ?: 0
    }
    override fun getActionTitle(): String {
        return actionTitle
    }
}
