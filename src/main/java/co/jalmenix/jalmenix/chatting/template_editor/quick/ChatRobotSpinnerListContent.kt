/*
 * Lazy-list builder that emits one row per spinner item. Every row is drawn through a single
 * ItemContent built from the same list, reply and listener.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.QuickReplyCallbacks

internal class ChatRobotSpinnerListContent(
    private val list: SnapshotStateList<ChatRobotSpinnerItem>,
    private val reply: TemplateEditorQuickReply,
    private val listener: QuickReplyCallbacks?
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // One renderer is shared by all rows; rows differ only by the index passed in.
        val itemContent = ChatRobotSpinnerItemContent(reply, list, listener)
        // The count is taken from the list size when the builder runs, so indices 0 until size
        // match the list at that moment.
        lazyListScope.items(
            count = list.size
        ) { index ->
            itemContent.invoke(index)
        }
    }
}
