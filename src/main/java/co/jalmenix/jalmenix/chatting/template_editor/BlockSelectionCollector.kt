/*
 * Turns each emission of candidate blocks plus an optional current block into a searchable
 * selection dialog, whose picks flow back to the fragment's view model through
 * BlockSelectionListener.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.template_editor.quick.ChatbotBlockSelectionElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import kotlinx.coroutines.flow.FlowCollector

internal class BlockSelectionCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<Pair<List<ChatbotBlockSelectionElement>, ChatbotBlockSelectionElement?>> {
    /**
     * A null current block yields an empty preselection list; otherwise it is the sole preselected
     * entry. Both lists are copied into new ArrayLists.
     */
    override suspend fun emit(value: Pair<List<ChatbotBlockSelectionElement>, ChatbotBlockSelectionElement?>) {
        val title = fragment.requireContext().getString(R.string.default_reply_chatbot_selector_select_chatbot_block)
        SelectionSearchDialog.newInstanceSimple(
            title,
            ArrayList(value.first),
            ArrayList(value.second?.let { listOf(it) } ?: emptyList()),
            true,
            BlockSelectionListener(fragment)
        ).show(fragment.childFragmentManager, "SelectionSearchDialog")
    }
}
