/*
 * Opens an action selection dialog for each emitted list of spinner data entries and optional
 * current entry, feeding the choice to ChatRobotSelectionListener.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem.SelectedData
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import kotlinx.coroutines.flow.FlowCollector

internal class ChatRobotSelectionCollector(
    private val fragment: TemplateEditorFragment
) : FlowCollector<Pair<List<SelectedData>, SelectedData?>> {
    /**
     * With a null current entry the dialog opens with no preselection; otherwise only that entry
     * is preselected.
     */
    override suspend fun emit(value: Pair<List<SelectedData>, SelectedData?>) {
        val title = fragment.requireContext().getString(R.string.select_action)
        SelectionSearchDialog.newInstanceSimple(
            title,
            ArrayList(value.first),
            ArrayList(value.second?.let { listOf(it) } ?: emptyList()),
            true,
            ChatRobotSelectionListener(fragment)
        ).show(fragment.childFragmentManager, "SelectionSearchDialog")
    }
}
