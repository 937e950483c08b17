/*
 * Suspends collecting the view model's name flow into an EditorStateCollector for this fragment.
 */
package co.jalmenix.jalmenix.teammate.editor

class EditorStateObserver(private val fragment: TeammateEditorFragment) {
    suspend fun observe() {
        TeammateEditorFragment.viewModel(fragment).nameFlow.collect(EditorStateCollector(fragment))
    }
}
