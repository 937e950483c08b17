package co.jalmenix.jalmenix.teammate.editor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Drives the employ code view's loading and error display from the email flow's events.
 */
class ViewStateCollector(private val fragment: TeammateEditorFragment) : FlowCollector<TeammateEditorViewModel.EmployCodeEvent> {
    override suspend fun emit(value: TeammateEditorViewModel.EmployCodeEvent) {
        fragment.apply {
            // Nothing clears loading before an error, so showError must handle a view still marked
            // loading.
            when (value) {
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeError -> binding.employCodeView.showError()
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeEditor -> binding.employCodeView.setLoading(true)
                is TeammateEditorViewModel.EmployCodeEvent.EmployCodeNothing -> binding.employCodeView.setLoading(false)
            }
        }
    }
}
