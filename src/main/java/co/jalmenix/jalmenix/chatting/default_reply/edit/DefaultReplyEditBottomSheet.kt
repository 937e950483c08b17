/*
 * Edits a saved default reply (text plus media) in a bottom sheet and sends it to the chat. The
 * arguments given to newInstance feed both the view model, through its factory, and
 * DefaultReplyEditSimpleView, which draws the draft and handles media-pick results. Tapping Next
 * opens a confirm dialog; sending directly, or a non-chatbot result from the preview, calls
 * emitSelectModes. The view model's state LiveData, observed here, then turns each item into a
 * send on the host MainPresenter. Oversized picks raise an indefinite snackbar inside a
 * coordinator layout, which is hidden again when the snackbar is dismissed or on any forwarded
 * touch.
 */
package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.chat.dialog.ChatMessage
import app.snackbar.CustomSnackbars
import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.default_replt_preview_bottom_sheet.DefaultReplyPreviewBottomSheetFragment
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel.CalendarSelectMode
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModelFactory
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding
import co.jalmenix.jalmenix.util.BaseBottomSheetDialogFragment
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.TouchEventDispatcher
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.media.MediaPathHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import java.util.UUID

class DefaultReplyEditBottomSheet : BaseBottomSheetDialogFragment(), TouchEventDispatcher {
    companion object {

        /**
         * Request code checked in onActivityResult; the state observer also passes this value as
         * the message type for video URLs.
         */
        const val REQUEST_PICK_MEDIA = 11

        const val FRAGMENT_TAG = "DefaultReplyEditFragment"

        const val DEFAULT_MAX_COUNT = 5

        /** Message type of an image in the chat (13 is a document, 11 a video, as sent below). */
        const val IMAGE_TYPE = 2

        /**
         * Every value goes through a fragmentArgument property before the fragment is attached;
         * uiStatus is stored as the enum's name and read back by status.
         */
        fun newInstance(
            title: String,
            images: Array<MediaValueObject>,
            maxCount: Int = DEFAULT_MAX_COUNT,
            message: String,
            uiStatus: BaseDefaultReplyEditWidgetView.Status,
            platformType: PlatformType,
            defaultReplyContent: DefaultReplyContent
        ): DefaultReplyEditBottomSheet {
            return DefaultReplyEditBottomSheet().also {
                it.title = title
                it.mediaValueList = images
                it.maxCount = maxCount
                it.message = message
                it.uiStatus = uiStatus.name
                it.platformType = platformType
                it.defaultReplyContent = defaultReplyContent
            }
        }
    }

    /**
     * One binding, shared by the edit view, the snackbar host and the header buttons.
     */
    private val bing by DialogFragmentViewBindingDelegate(FragmentDefaultReplyEditBinding::class.java, this)

    /**
     * Assigned in onCreateView; onActivityResult reads it, so a result arriving before the view
     * exists would throw UninitializedPropertyAccessException.
     */
    lateinit var defaultReplyEditBottomSheet: DefaultReplyEditSimpleView

    /**
     * The last oversized-file snackbar, null until one is shown; dispatchTouchEvent uses it to
     * dismiss.
     */
    private var snackbar: Snackbar? = null

    private var title: String by fragmentArgument()
    private var mediaValueList: Array<MediaValueObject> by fragmentArgument()
    private var maxCount: Int by fragmentArgument()
    private var message: String by fragmentArgument()
    private var uiStatus: String by fragmentArgument()
    private var platformType: PlatformType by fragmentArgument()
    private var defaultReplyContent: DefaultReplyContent by fragmentArgument()

    /**
     * valueOf throws IllegalArgumentException for an unknown name; newInstance always stores
     * status.name, so the value round-trips.
     */
    private val status: BaseDefaultReplyEditWidgetView.Status
        get() = BaseDefaultReplyEditWidgetView.Status.valueOf(uiStatus)

    /**
     * Created lazily, once per fragment, from the argument properties, so it must first be read
     * only after newInstance has set them.
     */
    private val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel by viewModels {
        DefaultReplyEditAdapterViewModelFactory(maxCount, message, mediaValueList)
    }

    /**
     * The single callback removes itself on dismissal, so later snackbars can add it again without
     * stacking copies, and it hides the coordinator layout.
     */
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            transientBottomBar?.removeCallback(this)
            bing.coordinatorLayout.isVisible = false
        }
    }

    /**
     * Every result goes to the edit view first. Only a successful REQUEST_PICK_MEDIA result with
     * data also updates the view model; the !! throws if the "intent_path" extra is missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        defaultReplyEditBottomSheet.handleActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_MEDIA && resultCode == Activity.RESULT_OK && data != null) {
            val pathInfoList = data.getParcelableArrayListExtra<Uri>("intent_path")
            defaultReplyEditAdapterViewModel.updateMediaPaths(MediaPathHelper.getPathsFromUris(requireContext(), pathInfoList!!)
                .mapValues {
                    // A Uri that yields no path still becomes an entry, with an empty path string.
                    MediaValueObject(null, it.value ?: "")
                })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet opens expanded rather than at its peek height.
        dialog.setExpandOnShow()
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // platformType is passed for both of its last two parameters; clearAndRefresh runs at once
        // so the view starts from the arguments.
        defaultReplyEditBottomSheet = DefaultReplyEditSimpleView(
                bing,
                title,
                mediaValueList,
                maxCount,
                message,
                status,
                defaultReplyEditAdapterViewModel,
                this,
                null,
                null,
                platformType,
                platformType
            ).also { it.clearAndRefresh() }

        defaultReplyEditBottomSheet.setOnOversizedFilesListener { albums ->
            val fileLimitWarningOfLineChat = when (status) {
                BaseDefaultReplyEditWidgetView.Status.Send -> " (${getString(R.string.line_cannot_be_supported)})"
                else -> ""
            }
            // The snackbar is anchored inside this layout, so the layout must be visible before
            // show.
            bing.coordinatorLayout.isVisible = true
            // trimMargin strips each line up to its '|'; the final empty line leaves a trailing
            // newline, so the first bullet starts on its own line.
            val message = """${getString(R.string.default_reply_management_image_supported_formats)}
                |${getString(R.string.default_reply_management_video_limit_warning)}
                |${getString(R.string.default_replay_the_file_upload_limit_is_8mb_line_cannot_be_supported_warning)} $fileLimitWarningOfLineChat
                |""".trimMargin()
            val stringBuilder = StringBuilder(message)
            // One bullet line per oversized file, e.g. two files give two "• name" lines after the
            // fixed text.
            for (item in albums) {
                stringBuilder.appendLine("\u2022 ${item.fileName}")
            }
            // LENGTH_INDEFINITE keeps it up until a forwarded touch dismisses it.
            snackbar = CustomSnackbars.makeTitleSnackbar(
                requireContext(),
                bing.coordinatorLayout,
                getString(R.string.default_reply_edit_the_following_files_exceed_the_system_limit),
                stringBuilder.toString(),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_circular_failed_red_24px, null),
                ResourcesCompat.getDrawable(resources, R.drawable.bg_white_corner_4dp_border_red_ff9090, null),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar?.addCallback(snackbarCallback)
            snackbar?.show()
        }

        // Each emission is one draft item; the cast throws if channel is null or is not a
        // MainPresenter.
        defaultReplyEditAdapterViewModel.state.observe(viewLifecycleOwner) { source ->
            (channel as MainPresenter).let {
                when (source) {
                    is CalendarSelectMode.Text -> it.sendTextMessage(source.string)
                    // Picked files go up as the chat's attachments, which the server types itself.
                    is CalendarSelectMode.ImagePath -> it.sendFile(source.file)
                    is CalendarSelectMode.ImageUrl -> it.sendMediaUrl(source.url, IMAGE_TYPE, "Image")
                    is CalendarSelectMode.VideoPath -> it.sendFile(source.file)
                    is CalendarSelectMode.VideoUrl -> it.sendMediaUrl(source.url, REQUEST_PICK_MEDIA, "Video")
                    is CalendarSelectMode.FilePath -> {
                        it.sendFile(source.file)
                    }
                    is CalendarSelectMode.FileUrl -> it.sendMediaUrl(source.url, 13, "Document")
                    is CalendarSelectMode.Error -> {
                        // The dialog only shows the error; its button does nothing beyond closing
                        // it.
                        CustomAlertDialog.Builder(requireContext())
                            .setMessage(source.error)
                            .setPositiveButton(R.string.send_button) { dialog, which -> }
                            .create()
                            .show()
                    }
                }
            }
        }

        // back button
        bing.backImage.setOnClickListener { onBackClicked(it) }

        // Sending always goes through the three-way confirm dialog.
        bing.nextText.setOnClickListener { onSendClicked(it) }

        // The binding is read again here, after the view and listeners are set up, to return its
        // root.
        return bing.root!!
    }

    /**
     * Any forwarded touch closes an open snackbar and hides its layout; the event and the other
     * arguments are ignored, and with no snackbar nothing happens.
     */
    override fun dispatchTouchEvent(ev: MotionEvent, context: Context, layoutBottomEdit: View?) {
        snackbar?.let {
            bing.coordinatorLayout.isVisible = false
            it.dismiss()
        }
    }

    /**
     * Closes the sheet without sending; the draft exists only in this fragment's view model.
     */
    private fun onBackClicked(view: View) {
        dismiss()
    }

    /**
     * Send goes to onSendConfirmed, the negative button opens the preview, and the neutral button
     * only closes the dialog.
     */
    private fun onSendClicked(view: View) {
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.default_reply_editor_confirm_send)
            .setPositiveButton(R.string.send_button) { dialog, which -> onSendConfirmed(dialog, which) }
            .setNegativeButton(R.string.default_reply_editor_preview_message) { dialog, which -> onPreviewClicked(dialog, which) }
            .setNeutralButton(R.string.cancel_button) { dialog, which -> onCancelClicked(dialog, which) }
            .create()
            .show()
    }

    /**
     * The draft is sent item by item (the view model posts each to state, observed above), then the
     * host closes its open sheets (clearSearch).
     */
    private fun onSendConfirmed(dialog: DialogInterface, which: Int) {
        defaultReplyEditAdapterViewModel.emitSelectModes()
        channel?.clearSearch()
    }

    private fun onPreviewClicked(dialog: DialogInterface, which: Int) {
        // The listener must be set before the preview opens so that its result reaches this
        // fragment; it is bound to the view lifecycle and replaces any earlier listener for the
        // same key.
        registerResultListener()
        // The preview is built from the current draft merged into the saved defaultReplyContent,
        // not from the original arguments.
        val defaultReplyPreviewBottomSheetFragment = DefaultReplyPreviewBottomSheetFragment.newInstance(defaultReplyEditAdapterViewModel.buildContent(defaultReplyContent))
        defaultReplyPreviewBottomSheetFragment.show(parentFragmentManager, "DefaultReplyPreviewBottomSheetFragment")
    }

    /**
     * A saved reply's medium already on the server goes to the open room as a media message by its
     * URL, through the chat's media-message send (MainPresenter.sendMediaMessage to ChattingPresenter);
     * the chat has no send by URL of its own. The label names the file when the URL has no name.
     */
    private fun MainPresenter.sendMediaUrl(url: String, type: Int, label: String) {
        // With no open chat room the call returns and nothing is sent.
        val room = chattingView?.chatRoom ?: return
        sendMediaMessage(ChatMessage().apply {
            // Each call gets a fresh random id, so sending the same URL twice gives two separate
            // messages.
            id = UUID.randomUUID().toString()
            caseId = room.id
            mediaUrl = url
            // A URL whose path ends in /media/clip.mp4 gives "clip.mp4"; a URL with no path
            // segment falls back to the label, such as "Video".
            fileName = Uri.parse(url).lastPathSegment ?: label
            this.type = type
            date = Date()
            senderId = UserManager.instance.userName
            status = "U"
        })
    }

    /**
     * Dismissing the confirm dialog is the whole effect.
     */
    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        // do nothing
    }

    private fun registerResultListener() {
        // The key must match the one the preview sheet posts its result under.
        parentFragmentManager.setFragmentResultListener(
            "DEFAULT_REPLY_BOTTOM_SHEET_RESULT",
            viewLifecycleOwner
        ) { requestKey, result ->
            onFragmentResult(requestKey, result)
        }
    }

    private fun onFragmentResult(requestKey: String, result: Bundle) {
        when(requestKey) {
            "DEFAULT_REPLY_BOTTOM_SHEET_RESULT" -> {
                // getBoolean returns false when the key is absent, so a result without it sends
                // the draft.
                val isChatBotDefaultReply = result.getBoolean("IS_CHATBOT_DEFAULT_REPLY")
                // A chatbot default reply is not sent from here; any other result sends the draft
                // as a confirmed send would.
                if (!isChatBotDefaultReply) {
                    defaultReplyEditAdapterViewModel.emitSelectModes()
                    channel?.clearSearch()
                }
            }
        }
    }
}
