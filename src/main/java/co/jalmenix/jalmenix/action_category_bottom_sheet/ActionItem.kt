/*
 * Parcelable action row whose itemType and clickability come from constructor values; the view
 * model also builds Header rows from it, which are clickable by default.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import kotlinx.parcelize.Parcelize

@Parcelize
class ActionItem(
    override val actionTitle: String,
    override val subTitle: String?,
    override val category: String?,
    val actionItemType: ActionItemType = ActionItemType.Item,
    private val clickable: Boolean = true
) : ActionElement {

    override val itemType: ActionItemType
        get() = actionItemType

    override val isClickable: Boolean
        get() = clickable
}
