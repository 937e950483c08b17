/*
 * Passes the chatbot chosen in the selection dialog to the fragment's view model.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

internal class BotSelectionListener(
    private val fragment: TemplateEditorFragment
) : SelectionListener {
    /**
     * Takes only the first item; an empty selection is ignored, as is clearing the dialog.
     */
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        fragment.viewModel.selectBot(selectedItems.firstOrNull() ?: return)
    }

    override fun onClear() {
        // no-op
    }
}
