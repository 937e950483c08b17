/*
 * Adds an icon resource id to the title of a selection entry.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import androidx.annotation.AnyRes

interface IconSelectionElement : SelectionElement {
    @get:AnyRes
    val icon: Int
}
