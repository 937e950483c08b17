/*
 * Suspends while collecting blockSelections, opening a block selection dialog for each emission.
 */
package co.jalmenix.jalmenix.chatting.template_editor

internal suspend fun TemplateEditorFragment.collectBlockSelections() {
    viewModel.blockSelections.collect(BlockSelectionCollector(this))
}
