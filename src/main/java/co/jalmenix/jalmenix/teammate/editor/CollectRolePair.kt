/*
 * Routes selected-role pairs to TitleCollector, which labels the role spinner.
 */
package co.jalmenix.jalmenix.teammate.editor

private suspend fun TeammateEditorFragment.collectRolePair() {
    viewModel.roleSelectedFlow.collect(TitleCollector(this))
}
