/*
 * Copies the description text held in Compose state into an EditorStatus view, using the first
 * element of the state pair as the text.
 */
package co.jalmenix.jalmenix.add_group_conversion

import androidx.compose.runtime.State
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class GroupDescriptionSync(private val groupDescriptionCount: State<Pair<String, String>>) :
    (EditorStatus) -> Unit {
    override fun invoke(editorStatus: EditorStatus) {
        syncText(editorStatus)
    }

    private fun syncText(editorStatus: EditorStatus) {
        val nativeText: String = groupDescriptionCount.value.first
        // The view is written only when its text differs, so an unchanged text leaves the caret
        // alone. After a write, the caret moves to the end: a 5-character text puts it at index 5.
        if (editorStatus.editText.toString() != nativeText) {
            editorStatus.setText(nativeText)
            editorStatus.setSelection(nativeText.length)
        }
    }
}
