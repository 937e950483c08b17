/*
 * Stateless function object that empties the given EditorStatus through its textClear method on
 * each call.
 */
package co.jalmenix.jalmenix.add_group_conversion

import co.jalmenix.jalmenix.custom_view.EditorStatus

internal object ClearTextAction : (EditorStatus) -> Unit {
    override fun invoke(editorStatus: EditorStatus) {
        clearText(editorStatus)
    }

    private fun clearText(editorStatus: EditorStatus) {
        editorStatus.textClear()
    }
}
