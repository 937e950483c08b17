/*
 * A no-argument function object that forwards an add click to the quick-reply callbacks, and does
 * nothing when no listener was supplied.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.QuickReplyCallbacks

internal class ChatRobotSpinnerAddAction(
    private val listener: QuickReplyCallbacks?
) : Function0<Unit> {
    override fun invoke() {
        listener?.onAddClick()
    }
}
