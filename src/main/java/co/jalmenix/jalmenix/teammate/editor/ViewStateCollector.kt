/*
 * Maps each employee-code event onto the email status view: an error marks it invalid, an editor
 * event marks it valid, and nothing resets it.
 */
package co.jalmenix.jalmenix.teammate.editor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reuses the EmployCodeEvent type for email validity, fed by emailFlow.
 */
class ViewStateCollector(private val fragment: TeammateEditorFragment) : FlowCollector<TeammateEditorViewModel.EmployCodeEvent> {
    override suspend fun emit(value: TeammateEditorViewModel.EmployCodeEvent) {
        fragment.apply {
            when (value) {
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeError -> binding.emailStatus.setValid(false)
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeEditor -> binding.emailStatus.setValid(true)
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeNothing -> binding.emailStatus.resetState()
            }
        }
    }
}
