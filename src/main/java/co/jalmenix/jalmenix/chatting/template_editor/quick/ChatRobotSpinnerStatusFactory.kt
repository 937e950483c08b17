/*
 * Creates the SpinnerButtonStatus view for one spinner item and makes a click on its text view
 * report that item to the callbacks. The view is created without any item text; nothing here sets
 * it.
 */
package co.jalmenix.jalmenix.chatting.template_editor.quick

import android.content.Context
import android.view.View
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.ChatRobotSpinnerItem
import co.jalmenix.jalmenix.chatting.template_editor.quick.TemplateEditorQuickReply.QuickReplyCallbacks
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus

internal class ChatRobotSpinnerStatusFactory(
    private val listener: QuickReplyCallbacks?,
    private val item: ChatRobotSpinnerItem
) : Function1<Context, SpinnerButtonStatus> {
    override fun invoke(context: Context): SpinnerButtonStatus {
        return SpinnerButtonStatus(context).apply {
            // The click lambda captures this factory's listener and item, so each view reports the
            // item it was created for.
            setSpinnerAppCompatTextViewOnclick { view -> onTextViewClick(listener, item, view) }
        }
    }

    companion object {
        /**
         * The clicked view is ignored, and with a null listener the click does nothing.
         */
        private fun onTextViewClick(
            listener: QuickReplyCallbacks?,
            item: ChatRobotSpinnerItem,
            view: View
        ) {
            listener?.onSpinnerItemSelected(item)
        }
    }
}
