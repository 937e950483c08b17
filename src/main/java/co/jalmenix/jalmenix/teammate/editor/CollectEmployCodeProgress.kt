/*
 * Routes employee-code events to ProgressCollector, which updates the employee ID status.
 */
package co.jalmenix.jalmenix.teammate.editor

private suspend fun TeammateEditorFragment.collectEmployCodeProgress() {
    viewModel.employCodeFlow.collect(ProgressCollector(this))
}
