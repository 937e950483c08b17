/*
 * Collects the view model's phone flow and discards every value it emits.
 */
package co.jalmenix.jalmenix.teammate.editor

class StringFlowObserver(private val fragment: TeammateEditorFragment) {
    suspend fun observe() {
        TeammateEditorFragment.viewModel(fragment).phoneFlow.collect(StringNoOpCollector)
    }
}
