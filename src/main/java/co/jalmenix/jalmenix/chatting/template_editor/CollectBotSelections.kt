/*
 * Suspends while collecting chatbotSelections, opening a chatbot selection dialog for each
 * emission.
 */
package co.jalmenix.jalmenix.chatting.template_editor

internal suspend fun TemplateEditorFragment.collectBotSelections() {
    viewModel.chatbotSelections.collect(BotSelectionCollector(this))
}
