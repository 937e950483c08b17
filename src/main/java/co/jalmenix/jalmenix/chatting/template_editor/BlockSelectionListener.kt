/*
 * Forwards a block picked in the selection dialog to the fragment's view model.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

internal class BlockSelectionListener(
    private val fragment: TemplateEditorFragment
) : SelectionListener {
    /**
     * Only the first selected item is passed on; an empty list returns early without touching the
     * view model.
     */
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        fragment.viewModel.selectBlock(selectedItems.firstOrNull() ?: return)
    }

    override fun onClear() {
        // no-op
    }
}
