/*
 * Hands a SelectionSearchDialog to an implementer through attach.
 */
package co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog

interface SelectionDialogCallback {
    fun attach(dialog: SelectionSearchDialog)
}
