/*
 * Maps each employee-code event onto the employee ID status view: nothing resets it, an editor
 * event marks it valid, and an error marks it invalid.
 */
package co.jalmenix.jalmenix.teammate.editor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the same event type as ViewStateCollector but drives employeeIdStatus instead of
 * emailStatus.
 */
class ProgressCollector(private val fragment: TeammateEditorFragment) : FlowCollector<TeammateEditorViewModel.EmployCodeEvent> {
    override suspend fun emit(value: TeammateEditorViewModel.EmployCodeEvent) {
        fragment.apply {
            when (value) {
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeNothing -> binding.employeeIdStatus.resetState()
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeEditor -> binding.employeeIdStatus.setValid(true)
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeError -> binding.employeeIdStatus.setValid(false)
            }
        }
    }
}
