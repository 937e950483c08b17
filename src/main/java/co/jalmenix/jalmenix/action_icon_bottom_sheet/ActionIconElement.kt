/*
 * Contract a listener receives on selection, giving key, title and icon.
 */
package co.jalmenix.jalmenix.action_icon_bottom_sheet

import android.os.Parcelable

interface ActionIconElement : Parcelable{
    val stableKey: String
    val displayTitle: String
    val iconResId: Int
}
