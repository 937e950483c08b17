/*
 * Parcelable row contract for the action sheet; rows default to clickable with no resource id.
 */
package co.jalmenix.jalmenix.action_category_bottom_sheet

import android.os.Parcelable

interface ActionElement : Parcelable {

    val actionTitle: String
    val subTitle: String?
    val category: String?
    val itemType: ActionItemType
    val isClickable: Boolean
        get() = true
    val itemResId: Int?
        get() = null
}
