/*
 * Renders one row of a quick-reply spinner list in Compose. It looks up the item by index in a
 * shared snapshot list and hands the drawing to the reply's item view along with the listener. It
 * then adds a fixed gap below the row.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.QuickReplyCallbacks

internal class ChatRobotSpinnerItemContent(
    private val reply: TemplateEditorQuickReply,
    private val list: SnapshotStateList<ChatRobotSpinnerItem>,
    private val listener: QuickReplyCallbacks?
) {
    @Composable
    fun invoke(index: Int) {
        // Reading the SnapshotStateList inside a composable ties recomposition to list changes;
        // the index must lie in 0 until list.size, or the lookup throws.
        val item = list[index]
        reply.ChatRobotSpinnerItemView(item, listener)
        // The 12 dp gap follows every row, including the last one.
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}
