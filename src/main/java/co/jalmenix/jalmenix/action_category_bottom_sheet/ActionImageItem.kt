/*
 * Parcelable data class for an action row that carries a resource id; it is always clickable, and
 * its itemType is fixed to Item.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import androidx.annotation.AnyRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionImageItem(
    override val actionTitle: String,
    override val subTitle: String? = null,
    override val category: String? = null,
    val actionItemType: ActionItemType = ActionItemType.Item,
    @AnyRes override val itemResId: Int
) : ActionElement {

    override val isClickable: Boolean
        get() = true

    override val itemType: ActionItemType
        get() = ActionItemType.Item
}
