/*
 * Base type for selection entries: each one has a display title and is Parcelable.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import android.os.Parcelable

interface SelectionElement : Parcelable {
    val title: String
}
