/*
 * A parcelable selection element holding a role string alongside its title.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element

import kotlinx.parcelize.Parcelize

@Parcelize
data class ValueSelectionElement(val role: String, override val title: String) : SelectionElement
