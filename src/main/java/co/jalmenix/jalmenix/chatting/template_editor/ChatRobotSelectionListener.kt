/*
 * Sends the action picked in the selection dialog to the view model as spinner data.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement

internal class ChatRobotSelectionListener(
    private val fragment: TemplateEditorFragment
) : SelectionListener {
    /**
     * Only the first selected item counts; an empty list returns before any view-model call.
     */
    override fun onSelectionChanged(selectedItems: List<SelectionElement>) {
        fragment.viewModel.selectSpinnerData(selectedItems.firstOrNull() ?: return)
    }

    override fun onClear() {
        // no-op
    }
}
