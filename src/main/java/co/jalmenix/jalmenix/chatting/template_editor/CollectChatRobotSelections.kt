/*
 * Suspends while collecting botSelections, opening an action selection dialog for each emission.
 */
package co.jalmenix.jalmenix.chatting.template_editor

internal suspend fun TemplateEditorFragment.collectChatRobotSelections() {
    viewModel.botSelections.collect(ChatRobotSelectionCollector(this))
}
