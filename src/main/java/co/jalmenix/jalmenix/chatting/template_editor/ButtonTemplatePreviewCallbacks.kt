/*
 * Connects quick-reply preview events to the template editor's fragment and view model.
 */
package co.jalmenix.jalmenix.chatting.template_editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply

internal class ButtonTemplatePreviewCallbacks(
    private val fragment: TemplateEditorFragment
) : TemplateEditorQuickReply.QuickReplyCallbacks {
    override fun onPreviewSelected() {
        // Does nothing while the fragment has no component; otherwise its payload text is shown as
        // a single sending parameter.
        fragment.component?.let {
            val name = fragment.viewModel.buildPayloadText(it)
            fragment.showSendingParams(arrayListOf(name))
        }
    }

    override fun onSpinnerItemSelected(chatRobotSpinnerItem: TemplateEditorQuickReply.ChatRobotSpinnerItem) {
        fragment.viewModel.clickSpinnerItem(chatRobotSpinnerItem)
    }

    @Composable
    override fun bottomActionEnabledState(): State<Boolean> {
        // Reports true until the loading flow emits its first value.
        return fragment.viewModel.loading.collectAsState(initial = true)
    }
}
