/*
 * Puts the default-reply editor into an action-button mode. It hides the shared binding's header
 * views, shows the message and media sections, and turns savedRepliesText into the button for the
 * actions. The button's label depends on how many entries populateActionItems has just added. A
 * saved-replies entry is always added, and an AI entry is added only when the user has the
 * ai_assistant feature. showActionButton is the entry point and rebuilds the list before it reads
 * its size. The entries are exposed through the public actionItems list, and this class itself
 * reads only their count.
 */
package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.view.View
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItemType
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding
import co.jalmenix.jalmenix.util.UserManager

class DefaultReplyEditActionView(
    override val bing: FragmentDefaultReplyEditBinding,
    override var title: String,
    override var mediaValueArray: Array<MediaValueObject>,
    override var maxCount: Int,
    override var message: String,
    override val uiStatusEnum: BaseDefaultReplyEditWidgetView.Status,
    override val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel,
    override val v: Fragment,
    override val iToolbar: ToolbarView?,
    override val mainActivityToDo: FragmentHost?,
    override val platform: PlatformType,
    override val platformForCompressor: PlatformType
) : BaseDefaultReplyEditWidgetView() {
    /**
     * The capacity of 2 matches the most entries populateActionItems can add; the list is rebuilt
     * on every call.
     */
    val actionItems = ArrayList<ActionIconItem>(2)

    fun populateActionItems() {
        // Clearing first makes repeated calls safe: without it each showActionButton would append
        // duplicates, and the size check would pick the tools label even when only saved replies
        // is offered.
        actionItems.clear()
        // requireContext throws if the fragment is not attached, so this method must only run
        // while the fragment is attached.
        val savedRepliesTitle = v.requireContext().getString(R.string.batch_send_message_btn_saved_replies)
        val aiTitle = v.requireContext().getString(R.string.omni_ai)
        // The saved-replies entry is unconditional and always comes first.
        actionItems.add(
            ActionIconItem().apply {
                iconRes = R.drawable.ic_default_reply_management_black_24px
                title = savedRepliesTitle
                type = ActionIconItemType.Item
            }
        )
        // The AI entry is only offered when the user has the "ai_assistant" feature.
        if (UserManager.instance.features.contains("ai_assistant")) {
            actionItems.add(
                ActionIconItem().apply {
                    iconRes = R.drawable.ic_ai_black
                    title = aiTitle
                    type = ActionIconItemType.Item
                }
            )
        }
    }

    fun showActionButton(
        savedReplyClick: (() -> Unit)? = null,
        onReplyAiText: ((String)->Unit)? = null
    ) {
        bing.apply {
            topLine.visibility = View.GONE
            titleText.visibility = View.GONE
            backImage.visibility = View.GONE
            nextText.visibility = View.GONE
            line.visibility = View.GONE
        }
        // This must run before the label check below, which reads actionItems.size.
        populateActionItems()

        showMessageLayout(onReplyAiText)
        showMediaList()

        bing.savedRepliesText.apply {
            visibility = View.VISIBLE
            // With ai_assistant, two entries give the tools label; without it, one entry keeps the
            // saved-replies label.
            text = if (actionItems.size > 1) {
                v.requireContext().getString(R.string.tools)
            } else {
                v.requireContext().getString(R.string.batch_send_message_btn_saved_replies)
            }
            // Both labels trigger the same callback; when savedReplyClick is null, tapping does
            // nothing.
            setOnClickListener {
                if (savedReplyClick != null) {
                    savedReplyClick.invoke()
                }
            }
        }
        // Runs last, after the message and media sections are set up.
        changeButtonStatus()
    }

}
