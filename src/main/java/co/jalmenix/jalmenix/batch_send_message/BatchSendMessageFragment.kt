/*
 * Lets the user compose one message (text plus media and files, at most five items) and send it to
 * a selection of chats at once. A caller first hands over the chat selection and a result callback
 * through sendBatch. When the view is created, the editor widget is built, its platform is chosen
 * from that selection, and observers and fragment-result listeners are started. Confirming Send
 * runs the editor content through defaultReplyEditViewModel, and its Data result is passed to
 * batchSendViewModel.sendQuaroVik. The outcome comes back on resultFlow and is reported to the
 * stored callback. Back presses are held by a discard dialog while the editor has content.
 */
package co.jalmenix.jalmenix.batch_send_message

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment
import co.jalmenix.jalmenix.chatting.default_reply.edit.BaseDefaultReplyEditWidgetView
import co.jalmenix.jalmenix.chatting.default_reply.edit.DefaultReplyEditActionView
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyEditDomain
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModelFactory
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditViewModelFactory
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.personal_profile_editor.PhotoRepository
import co.jalmenix.jalmenix.util.VideoThumbnailProvider
import quarovik.domain.QuaroVikRequestBuilderImpl
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding
import co.jalmenix.jalmenix.default_reply_preview.DefaultReplyPreviewFragment
import co.jalmenix.jalmenix.saved_reply.SavedReplyContent
import co.jalmenix.jalmenix.util.BackPressListener
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.PlatformUtil
import co.jalmenix.jalmenix.util.ToolbarListener
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.fragmentViewBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.bootstrap.ToolbarView
import app.snackbar.CustomSnackbars

class BatchSendMessageFragment :
    BaseFragment(R.layout.fragment_default_reply_edit),
    SendQuaroVikContract.Presenter, BackPressListener, ToolbarListener {

    companion object {
        const val TAG = "BatchSendMessageFragment"
        /**
         * Takes no arguments; the selection and callback arrive later through sendBatch.
         */
        fun newInstance() = BatchSendMessageFragment()
    }

    /**
     * Holds the coroutine that collects batchSendViewModel.resultFlow, so onDestroyView can cancel
     * it together with the view.
     */
    private var initLiveDataJob: Job? = null

    /**
     * Forwards the tag unchanged to the navigation host; nothing else happens when there is no
     * host.
     */
    override fun onTextChanged(backTagName: String) {
        navigationHost?.onBackPressedUi(backTagName)
    }

    private val bing: FragmentDefaultReplyEditBinding by fragmentViewBinding(FragmentDefaultReplyEditBinding::bind)
    /**
     * Editor state capped at five items, with an empty starting message and no preset images; the
     * cap matches the 5 given to DefaultReplyEditActionView.
     */
    internal val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel by viewModels {
        DefaultReplyEditAdapterViewModelFactory(maxCount = 5, message = "", defaultImages = arrayOf())
    }
    /**
     * Turns the editor's text and media into PhotoData (media through PhotoRepository, video
     * thumbnails through VideoThumbnailProvider) and reports progress, data or error on
     * resultData.
     */
    private val defaultReplyEditViewModel: DefaultReplyEditViewModel by viewModels {
        DefaultReplyEditViewModelFactory(
            DefaultReplyEditDomain(PhotoRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)), VideoThumbnailProvider())
        )
    }
    /**
     * Performs the mass send itself and reports its progress and outcome on resultFlow.
     */
    private val batchSendViewModel: BatchSendViewModel by viewModels {
        BatchSendViewModelFactory(QuaroVikRepositoryImpl(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService), QuaroVikRequestBuilderImpl()))
    }

    private lateinit var defaultReplyEditActionView: DefaultReplyEditActionView

    /**
     * Set only when resultData delivers Data; the preview-next listener reads it, and it stays
     * null until a Send has been processed.
     */
    private var defaultReplyData: DefaultReplyEditViewModel.PhotoData? = null
    private var toolbarSendView: TextView? = null

    /**
     * Both stay null until sendBatch is called; without a selection every send path here is
     * skipped, and without callbacks the outcome is only shown locally.
     */
    private var batchSelection: MassMessagesUiSelectFilterState? = null
    private var batchCallbacks: SendQuaroVikContract.SendCallback? = null

    private var snackbar: Snackbar? = null
    /**
     * onDismissed touches the view binding, so this callback is detached in onDismissed and again
     * in onDestroyView.
     */
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(snackbar: Snackbar?, event: Int) {
            super.onDismissed(snackbar, event)
            snackbar?.removeCallback(this)
            bing.coordinatorLayout.visibility = View.GONE
        }
    }

    /**
     * Only stores its arguments. The platform choice in onViewCreated reads batchSelection, so
     * this must be called before the view is created for that choice to see the selection.
     */
    override fun sendBatch(
        selection: MassMessagesUiSelectFilterState?,
        sendQuaroVikCallback: SendQuaroVikContract.SendCallback?
    ) {
        this.batchSelection = selection
        this.batchCallbacks = sendQuaroVikCallback
    }

    /**
     * One instance is shared by the default-reply list opened from the action button and by the
     * AI-result listener.
     */
    internal val contentCallback = ContentCallback(fragment = this)

    private val contentTodoAction: () -> Unit = {
        if (defaultReplyEditActionView.actionItems.size > 1) {
            ActionIconBottomSheetFragment
                .newInstance(
                    getString(R.string.tools),
                    ActionIconListener(fragment = this),
                    defaultReplyEditActionView.actionItems,
                    false,
                    null
                ).show(childFragmentManager, "ActionIconBottomSheetFragmentTag")
        } else {
            channel?.showDefaultReplies(
                statusView = DefaultReplyFragment.StatusView.Mass,
                callback = contentCallback,
                type = PlatformType.NONE
            )
        }
    }

    private fun onCancelDialog(di: DialogInterface, i: Int) {

    }

    private fun onSendConfirmed(di: DialogInterface, i: Int) {
        // A click that lands while the fragment is not resumed is dropped rather than starting a
        // send.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            defaultReplyEditAdapterViewModel.let {
                // Null image slots are removed before processing; the resulting Data state on
                // resultData is what triggers the actual mass send.
                defaultReplyEditViewModel.handleAllMessageToNext(
                    it.messageLiveData.value,
                    it.currentImages().filterNotNull(), requireContext()
                )
            }
        }
    }

    private fun onPreviewClicked(di: DialogInterface, i: Int) {
        // Builds the preview on top of an empty DefaultReplyContent, so it holds only what is in
        // the editor now.
        val defaultReplyContent = defaultReplyEditAdapterViewModel.buildContent(
            DefaultReplyContent.empty()
        )
        channel?.replaceFragment(
            DefaultReplyPreviewFragment.newInstance(defaultReplyContent),
            "DefaultReplyPreviewFragment"
        )
    }

    override fun canDismiss(): Boolean {
        // With text or media, back is held and the discard dialog asks first; its Leave lets the
        // page go (backAllowed) and goes back again. With nothing in the editor the page leaves.
        return if (defaultReplyEditAdapterViewModel.hasContent() && !backAllowed) {
            showDiscardDialog()
            false
        } else {
            true
        }
    }

    /**
     * Only the discard dialog's confirm sets this, and nothing here resets it, so later back
     * presses pass without asking.
     */
    private var backAllowed = false

    private fun showDiscardDialog() {
        channel?.showConfirmDialog(
            tag = "SEND_BATCH_MESSAGE_DISCARD",
            callback = object : ConfirmDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    backAllowed = true
                    navigationHost?.dismissDialog()
                }
                override fun onCancel() {}
            }
        )
    }

    /**
     * Builds a mass-message preview from processed PhotoData. For example, one video, two images
     * and the message "Hi" give four entries: video, image, image, text. A file stores its name
     * (or "" when the name is null) as the value and its url in the last field. An empty or null
     * message adds no text entry. The contact is a blank ContractUser.
     */
    fun toSavedReplyContent(photoData: DefaultReplyEditViewModel.PhotoData): SavedReplyContent {
        val contents = ArrayList<SavedReplyContent.Content>()
        // Content order is videos, images, files, then text; a medium's url is its uploaded url,
        // or its local path before upload.
        photoData.videoList.forEach { video ->
            contents.add(
                SavedReplyContent.Content(SavedReplyContent.Content.Type.Video.value, video.url, 0, "")
            )
        }
        photoData.imageList.forEach { image ->
            contents.add(SavedReplyContent.Content(SavedReplyContent.Content.Type.Image.value, image, 0, ""))
        }
        photoData.fileList.forEach { file ->
            contents.add(
                SavedReplyContent.Content(SavedReplyContent.Content.Type.File.value, file.fileName ?: "", 0, file.url)
            )
        }
        val text = photoData.message
        if (!text.isNullOrEmpty()) {
            contents.add(SavedReplyContent.Content(SavedReplyContent.Content.Type.Text.value, text, 0, ""))
        }
        return SavedReplyContent(
            SavedReplyContent.PreviewType.SendMassMsgPreview,
            SavedReplyContent.ContentType.Regular,
            contents,
            SavedReplyContent.ContractUser(null, null, null, null, null, 0, false, "")
        )
    }

    private fun initWidget() {
        // Gives the action button the content picker, and gives the count listener control of the
        // toolbar's Send button.
        defaultReplyEditActionView.showActionButton(contentTodoAction, messageCountListener)
        defaultReplyEditActionView.setOnOversizedFilesListener { skippedAlbums ->
            bing.coordinatorLayout.visibility = View.VISIBLE
            // The snackbar is indefinite, so it stays until dismissed. The coordinator was made
            // visible just before, and snackbarCallback hides it again on dismissal.
            snackbar = CustomSnackbars.makeTitleSnackbar(
                requireContext(),
                bing.coordinatorLayout,
                getString(R.string.default_reply_edit_the_following_files_exceed_the_system_limit),
                StringBuilder(
                    getString(R.string.default_reply_management_image_supported_formats) + "\n" +
                            getString(R.string.default_reply_management_video_limit_warning) + "\n" +
                            getString(R.string.default_replay_the_file_upload_limit_is_8mb_line_cannot_be_supported_warning) + "\n"
                ).apply {
                    // Adds one bullet line per skipped file after the three limit lines; for
                    // example, skipped a.mov and b.pdf add "• a.mov" and "• b.pdf".
                    for (album in skippedAlbums.indices) {
                        append("• ").append(skippedAlbums[album].fileName).append("\n")
                    }
                }.toString(),
                androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_circular_failed_red_24px, null),
                androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.bg_white_corner_4dp_border_red_ff9090, null),
                BaseTransientBottomBar.LENGTH_INDEFINITE
            )
            snackbar?.addCallback(snackbarCallback)
            snackbar?.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultReplyEditActionView = DefaultReplyEditActionView(
            bing, "no title", arrayOf(), 5, "",
            BaseDefaultReplyEditWidgetView.Status.Send,
            defaultReplyEditAdapterViewModel,
            this, toolbar, navigationHost,
            // WhatsApp when every selected chat is on WhatsApp, Facebook or Instagram, else Line
            batchSelection?.let {
                // Kotlin's all() returns true for an empty list, so a selection with no dialogs
                // also picks WhatsApp; with no selection at all, Line is used.
                if (it.selectedDialogs.all { it.let { dialog -> PlatformUtil.getPlatformType(dialog) } in listOf(
                        PlatformType.WhatsApp,
                        PlatformType.Facebook,
                        PlatformType.Instagram
                    )
                } == true
                ) PlatformType.WhatsApp else PlatformType.Line
            } ?: PlatformType.Line,
            PlatformType.NONE
        )
        // Observers start before the widget is set up. The result listeners are tied to
        // viewLifecycleOwner, so each new view registers them afresh.
        observeLiveData()
        initWidget()
        registerResultListeners()
    }

    /**
     * The toolbar is set up after the base class attaches it, so the title and Send button go on
     * the attached toolbar.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        setupToolbar(toolbar)
    }

    private val messageCountListener: (String) -> Unit = { message ->
        if (message.contains("0/")) {
            toolbarSendView?.visibility = View.INVISIBLE
        } else {
            toolbarSendView?.visibility = View.VISIBLE
        }
    }

    internal fun updateReplyContent(textMessage: String, media: List<MediaValueObject>) {
        // Before STARTED the call is ignored, so the editor keeps its previous content.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            bing.messageEditText.setText(textMessage)
            // Replaces the editor's media with the given list; an empty list clears it.
            defaultReplyEditAdapterViewModel.setImages(media)
        }
    }

    private fun setupToolbar(toolbar: ToolbarView) {
        val actionText = requireContext().getString(R.string.batch_send_message_title)
        toolbar.setTitle(actionText)
        // The toolbar's left button is shown again at each refresh; it follows the editor's content
        // as the count listener does ("0/" hides it), which counts the message and the media.
        toolbarSendView = toolbar.addLeftButton(::showSendOptionsDialog)
        toolbarSendView?.text = getText(R.string.send_button)
        // Sets the starting visibility from the current content, because the count listener only
        // reacts to later changes.
        toolbarSendView?.visibility = if (defaultReplyEditAdapterViewModel.hasContent()) View.VISIBLE else View.INVISIBLE
    }

    private fun showSendOptionsDialog(it: View) {
        // Three choices: Send starts processing, Preview opens the preview screen, and Cancel
        // closes the dialog without further action.
        CustomAlertDialog.Builder(requireContext())
            .setTitleRes(R.string.default_reply_editor_confirm_send)
            .setPositiveButton(R.string.send_button) { di, i ->
                onSendConfirmed(di, i)
            }
            .setNegativeButton(R.string.default_reply_editor_preview_message) { di, i ->
                onPreviewClicked(di, i)
            }
            .setNeutralButton(R.string.cancel_button) { di, i ->
                onCancelDialog(di, i)
            }.create().show()
    }

    private fun observeLiveData() {
        // The inner launch runs collectInitLiveData; the outer job is kept so it can be cancelled.
        initLiveDataJob = viewLifecycleOwner.lifecycleScope.launch {
            launch { collectInitLiveData() }
        }
        // Progress states drive onRefresh/onComplete. Data is stored, then sent to the current
        // selection; a null message becomes a single "" text entry. Error shows the throwable's
        // message, or a blank one when it has none.
        defaultReplyEditViewModel.resultData.observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ChannelExceptionUiState.DismissProgress -> {
                    onComplete()
                }

                is ChannelExceptionUiState.Data -> {
                    defaultReplyData = uiState.item
                    // With no selection the processed data is only kept, for example for a later
                    // preview-next result.
                    batchSelection?.let { currentSelection ->
                        batchSendViewModel.sendQuaroVik(
                            textList = arrayListOf(defaultReplyData?.message ?: ""),
                            imageList = defaultReplyData?.imageList ?: arrayListOf(),
                            mediaValueObject = defaultReplyData?.videoList ?: arrayListOf(),
                            fileValueObject = defaultReplyData?.fileList ?: arrayListOf(),
                            templateMessage = null,
                            chatbot = null,
                            massMessagesUiSelectFilterState = currentSelection
                        )
                    }
                }

                is ChannelExceptionUiState.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(uiState.throwable.message ?: "")
                        .setNegativeButton(R.string.ok_button) { dialog, id -> dialog.dismiss() }
                        .create().show()
                }

                is ChannelExceptionUiState.ShowProgress -> {
                    onRefresh()
                }

                else -> {
                }
            }
        }
    }

    /**
     * Reports each mass send to the screen that opened this one: the spinner while it runs, then
     * the batch callback's onSuccess, or onFailure with the server's message shown.
     */
    private suspend fun collectInitLiveData() {
        // Collection runs until the job is cancelled in onDestroyView.
        batchSendViewModel.resultFlow.collect { uiState ->
            when (uiState) {
                is ChannelExceptionUiState.ShowProgress -> onRefresh()
                is ChannelExceptionUiState.DismissProgress -> onComplete()
                is ChannelExceptionUiState.Data -> batchCallbacks?.onSuccess()
                is ChannelExceptionUiState.Error -> {
                    batchCallbacks?.onFailure()
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(uiState.throwable.message ?: "")
                        .setNegativeButton(R.string.ok_button) { dialog, _ -> dialog.dismiss() }
                        .create().show()
                }
            }
        }
    }

    override fun onSendContent(file: String) {
    }

    override fun onImagesSelected(list: ArrayList<String>?) {
    }

    override fun onCancel() {
    }

    override fun onSendCompleted() {
    }

    override fun accept(value: SendQuaroVikContract.View2?) {
    }

    /**
     * Runs setupToolbar again when a toolbar is attached, which resets the title, the Send label
     * and its visibility from the current content.
     */
    override fun refresh() {
        toolbar?.let {
            setupToolbar(it)
        }
    }

    override fun isRefreshing(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the resultFlow collection so no callback or dialog fires after the view is gone.
        initLiveDataJob?.cancel()
        viewLifecycleOwner.lifecycleScope.cancel()
        // Detaches the snackbar callback because its onDismissed reads the binding of the
        // destroyed view.
        snackbar?.removeCallback(snackbarCallback)
        snackbar = null
    }

    private fun registerResultListeners() {
        parentFragmentManager.setFragmentResultListener(
            "SAVED_REPLY_FRAGMENT_BUNDLE",
            viewLifecycleOwner
        ) { requestKey, result ->
            if ("SAVED_REPLY_FRAGMENT_BUNDLE" == requestKey) {
                // A true flag sends the stored processed data again. Unlike the Data path, a blank
                // message is dropped here, so the text list can be empty. With no stored data
                // every list is empty.
                if (result.getBoolean("PREVIEW_NEXT_RESULT")) {
                    val messageTextList = arrayListOf<String>().apply {
                        val text = defaultReplyData?.message?.takeIf {
                            it.isNotBlank()
                        }
                        if (text != null) {
                            add(text)
                        }
                    }
                    val photoData = defaultReplyData
                    batchSelection?.let {
                        batchSendViewModel.sendQuaroVik(
                            textList = messageTextList,
                            imageList = photoData?.imageList ?: arrayListOf(),
                            mediaValueObject = photoData?.videoList ?: arrayListOf(),
                            fileValueObject = photoData?.fileList ?: arrayListOf(),
                            templateMessage = null,
                            chatbot = null,
                            massMessagesUiSelectFilterState = it
                        )
                    }
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "DEFAULT_REPLY_RESULT",
            viewLifecycleOwner
        ) { requestKey, result ->
            if ("DEFAULT_REPLY_RESULT" == requestKey) {
                val isChatBotDefaultReply = result.getBoolean("IS_CHATBOT_DEFAULT_REPLY")
                // API 33 and later use the typed getParcelable. Older versions use the untyped
                // call with a safe cast, so a value of another type becomes null.
                val chatBotDefaultReply = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("CHATBOT_DEFAULT_REPLY_OBJECT", DefaultReplyContent::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelable<Parcelable>("CHATBOT_DEFAULT_REPLY_OBJECT") as? DefaultReplyContent
                }
                // Flag true with an object sends only its chatbot, with every list empty. Flag
                // true without one clears the editor and hides Send. Flag false with an object
                // runs the editor content through the normal Send processing; the object's own
                // content is not used. Flag false without an object does nothing.
                if (isChatBotDefaultReply) {
                    if (chatBotDefaultReply != null) {
                        batchSelection?.let { currentSelection ->
                            batchSendViewModel.sendQuaroVik(
                                textList = arrayListOf(),
                                imageList = arrayListOf(),
                                mediaValueObject = arrayListOf(),
                                fileValueObject = arrayListOf(),
                                templateMessage = null,
                                chatbot = chatBotDefaultReply.chatbot,
                                massMessagesUiSelectFilterState = currentSelection
                            )
                        }
                    } else {
                        updateReplyContent("", mutableListOf())
                        toolbarSendView?.visibility = View.INVISIBLE
                    }
                } else if (chatBotDefaultReply != null) {
                    defaultReplyEditViewModel.handleAllMessageToNext(
                        defaultReplyEditAdapterViewModel.messageLiveData.value,
                        defaultReplyEditAdapterViewModel.currentImages().filterNotNull(),
                        requireContext()
                    )
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE",
            viewLifecycleOwner
        ) { requestKey, result ->
            if ("DEFAULT_REPLY_MANAGEMENT_KEY_BUNDLE" == requestKey) {
                // A missing GEN_RESULT string does nothing. Otherwise the text goes to
                // contentCallback with no media and the AI-replacement notice resource.
                result.getString("GEN_RESULT")?.let {
                    contentCallback.createDefaultReply(
                        it,
                        arrayListOf(),
                        R.string.omni_ai_replaced_by_ai_content
                    )
                }
            }
        }
    }
}
