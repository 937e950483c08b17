/*
 * Shows a searchable dialog for each emitted list of chatbots and optional current chatbot,
 * routing the pick to BotSelectionListener.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.ChatbotElement
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import kotlinx.coroutines.flow.FlowCollector

internal class BotSelectionCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<Pair<List<ChatbotElement>, ChatbotElement?>> {
    /**
     * The dialog is added under the same tag the block and action collectors use; a null current
     * chatbot means nothing is preselected.
     */
    override suspend fun emit(value: Pair<List<ChatbotElement>, ChatbotElement?>) {
        val title = fragment.requireContext().getString(R.string.default_reply_chatbot_selector_select_bot)
        SelectionSearchDialog.newInstanceSimple(
            title,
            ArrayList(value.first),
            ArrayList(value.second?.let { listOf(it) } ?: emptyList()),
            true,
            BotSelectionListener(fragment)
        ).show(fragment.childFragmentManager, "SelectionSearchDialog")
    }
}
