/*
 * Routes email validity events to ViewStateCollector, which updates the email status.
 */
package co.jalmenix.jalmenix.teammate.editor

private suspend fun TeammateEditorFragment.collectEmployCodeEvents() {
    viewModel.emailFlow.collect(ViewStateCollector(this))
}
