/*
 * Suspends collecting the view model's saving flow into a SaveConfirmCollector bound to this
 * fragment.
 */
package co.jalmenix.jalmenix.teammate.editor

class SaveConfirmObserver(private val fragment: TeammateEditorFragment) {
    suspend fun observe() {
        TeammateEditorFragment.viewModel(fragment).savingFlow.collect(SaveConfirmCollector(fragment))
    }
}
