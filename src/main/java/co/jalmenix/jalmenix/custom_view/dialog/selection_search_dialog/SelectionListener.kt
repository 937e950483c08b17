/*
 * Reports the selected elements after each change, plus a separate clear callback.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

interface SelectionListener {
    fun onSelectionChanged(selectedItems: List<SelectionElement>)
    fun onClear()
}
