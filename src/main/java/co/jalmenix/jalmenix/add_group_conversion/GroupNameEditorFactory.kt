/*
 * Builds the group-name EditorStatus view for a Context. The factory initializes the view, applies
 * a gray hint color and the localized group-name hint, limits input to a single line that is
 * ellipsized at the end, and attaches the supplied EditorCallback as the editor's callback.
 */
package co.jalmenix.jalmenix.add_group_conversion

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.EditorCallback
import co.jalmenix.jalmenix.custom_view.EditorStatus

internal class GroupNameEditorFactory(
    private val groupNameEditorTextStateChangeListener: EditorCallback
) : (Context) -> EditorStatus {
    override fun invoke(context: Context): EditorStatus =
        EditorStatus(context).apply {
            initView()
            setEditHintTextColor(R.color.gray_808080)
            setHint(context.getString(R.string.add_group_conversion_please_enter_the_group_name))
            setSingleLine()
            setEllipsizeAtEnd()
            editorCallback = groupNameEditorTextStateChangeListener
        }
}
