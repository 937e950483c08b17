/*
 * Guards leaving the default-reply editor. The current view-model message and media are compared
 * with the values this view was built with. When they differ, a discard dialog asks the user to
 * confirm before leaving. confirmLeave answers at once: true means leave now, and false means the
 * dialog is open and leaveCallBack runs only if the user taps leave. After one confirmation, later
 * calls skip the check. updateViewState lays out the editor without its header, and attachToolbar
 * swaps the toolbar reference after construction.
 */
package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding

class DefaultReplyEditLeaveView(
    override val bing: FragmentDefaultReplyEditBinding,
    override var title: String,
    override var mediaValueArray: Array<MediaValueObject>,
    override var maxCount: Int,
    override var message: String,
    override val uiStatusEnum: BaseDefaultReplyEditWidgetView.Status,
    override val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel,
    override val v: Fragment,
    override var iToolbar: ToolbarView?,
    override val mainActivityToDo: FragmentHost?,
    override val platform: PlatformType,
    override val platformForCompressor: PlatformType
) : BaseDefaultReplyEditWidgetView() {
    /**
     * Reset to true at the start of every confirmLeave call.
     */
    private var canLeave = true
    /**
     * A snapshot taken at construction, so later writes to message do not move the baseline.
     */
    private val initialMessage = message
    /**
     * A one-way latch: once set it is never cleared, so the dialog is not shown again for this
     * instance.
     */
    private var leaveConfirmed = false

    fun confirmLeave(leaveCallBack: (() -> Unit)): Boolean {
        canLeave = true
        // For example, a message that starts as "Hi" and is edited to "Hi!" opens the dialog, and
        // the call returns false.
        if (!leaveConfirmed && hasUnsavedChanges()) {
            canLeave = false
            val context = v.requireContext()
            CustomAlertDialog.Builder(context)
                .setTitleRes(R.string.send_message_batch_discard_title)
                .setMessageRes(R.string.send_message_batch_discard_message)
                .setNegativeButton(R.string.cancel_button, ::dismissDialog)
                .setPositiveButton(R.string.leave_button) { di, i ->
                        canLeave = true
                        // The latch is set before the callback, so a confirmLeave made from inside
                        // leaveCallBack returns true without a second dialog.
                        leaveConfirmed = true
                        di.dismiss()
                        leaveCallBack()
                }
                .create().show()
        }
        // This value is read before any button is tapped, so the positive button's later canLeave
        // = true does not change what this call returned.
        return canLeave
    }

    // True when the message or the media list differs from what the editor started with.
    fun hasUnsavedChanges(): Boolean {
        // Null entries are dropped so that empty slots are not counted as media.
        val currentMediaValue = defaultReplyEditAdapterViewModel.currentImages().filterNotNull()
        // Items are matched with equals through in, so reordering the same items alone is not a
        // change.
        val hasMediaChanges = currentMediaValue.size != mediaValueArray.size || currentMediaValue.any { it !in mediaValueArray }
        // A null message value never equals the non-null initial message, so it counts as a
        // change.
        val hasMessageChanges = initialMessage != defaultReplyEditAdapterViewModel.messageLiveData.value
        return hasMessageChanges || hasMediaChanges
    }

    fun updateViewState(
        onReplyAiText: ((String) -> Unit)? = null
    ) {
        bing.apply {
            topLine.visibility = View.GONE
            titleText.visibility = View.GONE
            backImage.visibility = View.GONE
            nextText.visibility = View.GONE
            line.visibility = View.GONE
        }

        // Only Create and Edit force the custom message layout visible; other statuses leave its
        // visibility unchanged.
        when (uiStatusEnum) {
            BaseDefaultReplyEditWidgetView.Status.Create -> {
                bing.customMessageLayout.visibility = View.VISIBLE
            }
            BaseDefaultReplyEditWidgetView.Status.Edit -> {
                bing.customMessageLayout.visibility = View.VISIBLE
            }
            else -> {}
        }

        showMessageLayout(onReplyAiText)
        showMediaList()

        changeButtonStatus()
    }

    fun clearImagePickerBundle() {
        // Removes both the stored result and the listener for this key from the fragment's child
        // fragment manager.
        v.childFragmentManager.clearFragmentResult("IMAGE_PICKER_SETTING_KEY_BUNDLE")
        v.childFragmentManager.clearFragmentResultListener("IMAGE_PICKER_SETTING_KEY_BUNDLE")
    }

    fun attachToolbar(toolbar: ToolbarView) {
        iToolbar = toolbar
    }

    /**
     * This signature matches the dialog button listener, so the dialog can take it as a method
     * reference.
     */
    private fun dismissDialog(d: DialogInterface, which: Int) {
        d.dismiss()
    }

}
