/*
 * Event types with no payload; the Unit field just lets each data class exist.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

sealed class SelectionEvent<out T> {
    data class SelectedItemChanged(val unit: Unit = Unit) : SelectionEvent<Nothing>()
    data class SelectedItemCountReched(val unit: Unit = Unit) : SelectionEvent<Nothing>()

}
