/*
 * Drives the valid, invalid or reset look of the fragment's nameStatus view from events on the
 * view model's name flow; emit hands each event to handleState.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.teammate.editor.TeammateEditorViewModel.EmployCodeEvent
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorViewModel.EmployCodeEvent.EmployCodeEditor
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorViewModel.EmployCodeEvent.EmployCodeError
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorViewModel.EmployCodeEvent.EmployCodeNothing
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each name event onto the name field; binding access assumes the fragment view
 * exists.
 */
class EditorStateCollector(private val fragment: TeammateEditorFragment) :
    FlowCollector<EmployCodeEvent> {

    override suspend fun emit(value: EmployCodeEvent) {
        handleState(value)
    }

    suspend fun handleState(state: EmployCodeEvent) {
        // Errors mark the field invalid, editor events mark it valid, and nothing-events clear any
        // earlier mark, so the view shows only the latest event's outcome.
        when(state){
            is EmployCodeError -> {
                TeammateEditorFragment.binding(fragment).nameStatus.setValid(false)
            }
            is EmployCodeEditor -> {
                TeammateEditorFragment.binding(fragment).nameStatus.setValid(true)
            }
            is EmployCodeNothing -> {
                // resetState is used here instead of setValid, so neither the valid nor the
                // invalid mark remains.
                TeammateEditorFragment.binding(fragment).nameStatus.resetState()
            }
        }
    }
}
