package co.jalmenix.jalmenix.batch_send_message

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_send_message.omniai.OmniAiFragment
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment

/**
 * The mass-message editor's tools sheet (shown when Omni AI is offered besides saved replies):
 * "saved replies" opens the default-reply sheet for a mass message, "Omni AI" opens the AI writer,
 * whose text comes back to the editor through the fragment result the editor listens for.
 */
class ActionIconListener(private val fragment: BatchSendMessageFragment) :
    co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener {

    override fun onItemSelected(element: ActionIconElement) {
        val context = fragment.requireContext()
        // Items are matched by their titles, which DefaultReplyEditActionView set from these strings.
        when (element.displayTitle) {
            context.getString(R.string.batch_send_message_btn_saved_replies) -> fragment.channel?.showDefaultReplies(
                statusView = DefaultReplyFragment.StatusView.Mass,
                callback = fragment.contentCallback,
                type = PlatformType.NONE
            )
            context.getString(R.string.omni_ai) -> fragment.channel?.replaceFragment(OmniAiFragment.newInstance(), OmniAiFragment.TAG)
        }
    }

    override fun onDismiss() {}
}
