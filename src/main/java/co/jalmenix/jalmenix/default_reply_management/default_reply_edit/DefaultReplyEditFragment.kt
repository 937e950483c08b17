/*
 * Lets the user edit a saved reply's message and media (images, videos and files) and then moves
 * on to the reply settings page. The companion factories write every screen value into the
 * fragment's argument delegates before it is shown. onViewCreated builds the
 * DefaultReplyEditLeaveView from those values, registers the settings result listener and observes
 * the edit view model's resultData. The toolbar's next button calls submitDefaultReply, and the
 * view model answers through resultData. A Data state then goes through navigateByStatus and
 * buildContent to DefaultReplySettingsFragment. settingsKeepValue is the one piece of state that
 * travels in both directions: it comes back from the settings page and is handed to it again on
 * the next visit.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_edit

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import app.bootstrap.ToolbarView
import app.snackbar.CustomSnackbars
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.edit.BaseDefaultReplyEditWidgetView.Status
import co.jalmenix.jalmenix.chatting.default_reply.edit.DefaultReplyEditLeaveView
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyContentMerge
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModelFactory
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditViewModelFactory
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyEditDomain
import co.jalmenix.jalmenix.personal_profile_editor.PhotoRepository
import co.jalmenix.jalmenix.util.VideoThumbnailProvider
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding
import co.jalmenix.jalmenix.default_reply_management.ShopInformationUiParcelize
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.DefaultReplySettingsFragment
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.been.DefaultReplySettingsKeepValue
import co.jalmenix.jalmenix.util.BackPressListener
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentNullableArgument
import co.jalmenix.jalmenix.util.fragmentViewBinding
import com.google.android.material.snackbar.Snackbar

class DefaultReplyEditFragment : BaseFragment(R.layout.fragment_default_reply_edit), BackPressListener {
    companion object {
        const val TAG = "DefaultReplyEditFragment"
        /**
         * Used as the maxCount default in both factories. From there it reaches the adapter view
         * model factory and the leave view.
         */
        const val DEFAULT_MAX_COUNT = 5

        /**
         * Merges the reply's images, videos and files into one media array in that order. Images
         * get no cover, videos carry their preview URL and the "video/mp4" type, and files carry
         * their name. For example, 2 images, 1 video and 1 file give 4 entries: the images at 0
         * and 1, the video at 2 and the file at 3.
         */
        fun createFromContent(defaultReplyContent: DefaultReplyContentMerge, maxCount: Int = DEFAULT_MAX_COUNT, uiStatus: Status): DefaultReplyEditFragment {
            return DefaultReplyEditFragment().apply {
                val images = defaultReplyContent.defaultReplyContent.images.map {
                    MediaValueObject(coverUrl = null, url = it)
                }.toMutableList()
                images.addAll(
                    defaultReplyContent.defaultReplyContent.videos.map {
                        MediaValueObject(coverUrl = it.videoPreviewUrl, url = it.videoUrl, mimeType = "video/mp4")
                    }
                )
                images.addAll(
                    defaultReplyContent.defaultReplyContent.filesList.map {
                        MediaValueObject(coverUrl = null, url = it.fileUrl, fileName = it.fileName)
                    }
                )
                this.images = images.toTypedArray()
                // The title is always blank on this path; the toolbar title comes from status
                // instead.
                this.title = ""
                this.maxCount = maxCount
                this.message = defaultReplyContent.defaultReplyContent.content
                this.defaultReplyContent = defaultReplyContent.defaultReplyContent
                // Only the enum name is stored, and status turns it back into a Status on each
                // read.
                this.uiStatus = uiStatus.name
                // Each location code is paired with the name at the same index in
                // targetLocationName, so that list needs an entry for every code index. For
                // example, codes [A, B] and names [N1, N2] give [(A, N1), (B, N2)]. Null codes
                // give an empty array.
                this.selectShop = defaultReplyContent.defaultReplyContent.targetLocationCodes?.mapIndexed { index, locationCode ->
                    ShopInformationUiParcelize(locationCode, defaultReplyContent.targetLocationName[index])
                }?.toTypedArray() ?: arrayOf()
            }
        }

        /**
         * Unlike createFromContent, this sets neither defaultReplyContent nor selectShop. It only
         * fills the fields the editor itself needs.
         */
        fun createWithImages(
            title: String,
            images: Array<MediaValueObject> = emptyArray(),
            maxCount: Int = DEFAULT_MAX_COUNT,
            message: String,
            uiStatus: Status
        ): DefaultReplyEditFragment {
            return DefaultReplyEditFragment().apply {
                this.title = title
                this.images = images
                this.maxCount = maxCount
                this.message = message
                this.uiStatus = uiStatus.name
            }
        }
    }

    private val bing: FragmentDefaultReplyEditBinding by fragmentViewBinding(FragmentDefaultReplyEditBinding::bind)
    /**
     * These delegated properties hold the values the factories write inside their apply blocks,
     * before the fragment is attached.
     */
    private var title: String by fragmentArgument()
    private var images: Array<MediaValueObject> by fragmentArgument()
    private var maxCount: Int by fragmentArgument()
    private var message: String by fragmentArgument()
    private var uiStatus: String by fragmentArgument()
    private var defaultReplyContent: DefaultReplyContent? by fragmentNullableArgument()
    private var selectShop: Array<ShopInformationUiParcelize> by fragmentArgument()
    private lateinit var defaultReplyEditBottomSheet: DefaultReplyEditLeaveView
    /**
     * Status.valueOf gets a valid name because both factories set uiStatus from Status.name.
     */
    private val status: Status
        get() = Status.valueOf(uiStatus)

    private var snackbar: Snackbar? = null
    private var nextButton: TextView? = null

    /**
     * The factory lambda runs on first access. It seeds the adapter view model with the starting
     * message, the media array and the item limit, and the editor then reads the current state
     * back from this view model.
     */
    private val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel by viewModels {
        DefaultReplyEditAdapterViewModelFactory(maxCount = maxCount, message = message, defaultImages = images)
    }

    /**
     * The domain wraps a photo repository over the API service and a video thumbnail provider.
     * This view model turns the edited message and media into the PhotoData that resultData
     * delivers.
     */
    private val defaultReplyEditViewModel: DefaultReplyEditViewModel by viewModels {
        DefaultReplyEditViewModelFactory(
            DefaultReplyEditDomain(PhotoRepository(RetrofitApiFactory.createEasyChatApi(GenericRetrofitService)), VideoThumbnailProvider())
        )
    }

    /**
     * Stays null until the settings page posts a result. It is then passed to the next
     * DefaultReplySettingsFragment, so choices made there are kept when the user comes back to
     * edit and goes forward again.
     */
    private var settingsKeepValue: DefaultReplySettingsKeepValue? = null

    /**
     * The toolbar's next button is hidden while the counter text contains "0/" and shown
     * otherwise. The counter is "items/maxCount" (message plus media, maxCount 5), so only "0/5",
     * an empty reply, contains it.
     */
    private var hasMessageCountDoOther: ((String) -> Unit)? = {
        if (it.contains("0/")) {
            nextButton?.visibility = View.INVISIBLE
        } else {
            nextButton?.visibility = View.VISIBLE
        }
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        // Send and Edit share the saved-reply title; only Create uses the create title.
        val title = when (status) {
            Status.Send -> {
                getString(R.string.default_reply_edit_saved_reply)
            }
            Status.Edit -> {
                getString(R.string.default_reply_edit_saved_reply)
            }
            Status.Create -> {
                getString(R.string.default_reply_edit_create_default_reply)
            }
        }
        toolbar.setTitle(title)
        // The next button only starts processing. Navigation happens later, when resultData emits
        // Data.
        nextButton = toolbar.addLeftButton {
            submitDefaultReply(it)
        }
        nextButton?.text = getString(R.string.product_referral_next)
        // The leave view gets the same toolbar so it can work with it too.
        defaultReplyEditBottomSheet.attachToolbar(toolbar)
    }

    override fun canDismiss(): Boolean {
        // confirmLeave returning true means the leave is accepted, so the page may be dismissed
        // and the default back handling goes ahead.
        return defaultReplyEditBottomSheet.confirmLeave {
            // The leave view's confirmLeave decides when this block runs; the block itself only
            // asks the navigation host to close the dialog.
            navigationHost?.dismissDialog()
        }
    }

    /**
     * The button listener and the button reference are cleared so that nothing points at the
     * destroyed view after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        nextButton?.setOnClickListener(null)
        nextButton = null
        // Observers tied to the old view lifecycle are dropped, so a new view does not receive
        // states twice.
        defaultReplyEditViewModel.resultData.removeObservers(viewLifecycleOwner)
        // Clears the image picker state held by the leave view along with the view.
        defaultReplyEditBottomSheet.clearImagePickerBundle()
    }

    override fun onDestroy() {
        super.onDestroy()
        hasMessageCountDoOther = null
    }

    /**
     * The oversize snackbar is shown with LENGTH_INDEFINITE, so any touch on the screen is what
     * hides it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent, context: Context, view: View?) {
        super.dispatchTouchEvent(ev, context, view)
        snackbar?.dismiss()
    }

    private fun submitDefaultReply(view: View) {
        // Passes the current message (which may be null) and the current media with null slots
        // removed. The outcome arrives asynchronously through resultData, not as a return value.
        defaultReplyEditViewModel.handleAllMessageToNext(defaultReplyEditAdapterViewModel.messageLiveData.value, defaultReplyEditAdapterViewModel.currentImages().filterNotNull(), requireContext())
    }

    /**
     * Create opens settings with isContentChanged set to false and no shop list. Edit passes a
     * copy of selectShop and asks the view model whether the content differs from the original.
     * For Send, buildContent returns null, so control ends in the run block's dialog.
     */
    private fun navigateByStatus(photoData: DefaultReplyEditViewModel.PhotoData) {
        val content = buildContent(photoData)

        content?.let {
            when (status) {
                Status.Create -> {
                    DefaultReplySettingsFragment.newInstance(
                        it,
                        type = DefaultReplySettingsFragment.TYPE.CREATE,
                        isContentChanged = false,
                        settingsKeepValue = settingsKeepValue
                    ).let { fragment ->
                        navigationHost?.commitFragment(fragment, "DefaultReplySettingsFragment")
                    }
                }

                Status.Edit -> {
                    DefaultReplySettingsFragment.newInstance(
                        it,
                        selectShop.map { ShopInformationUiParcelize(it.code, it.name) }.toCollection(ArrayList()),
                        DefaultReplySettingsFragment.TYPE.EDIT,
                        defaultReplyEditViewModel.isContentChanged(it, defaultReplyContent),
                        settingsKeepValue
                    ).let { fragment ->
                        navigationHost?.commitFragment(fragment, "DefaultReplySettingsFragment")
                    }
                }

                Status.Send -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage("uiStatusEnum is send ")
                        .setNegativeButton(R.string.ok_button) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
            }
        } ?: run {
            CustomAlertDialog.Builder(requireContext())
                .setMessage("defaultReplyContent is null")
                .setNegativeButton(
                    R.string.ok_button
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Returns null for Send, and for Edit when no original content exists. navigateByStatus shows
     * an alert for both.
     */
    private fun buildContent(photoData: DefaultReplyEditViewModel.PhotoData): DefaultReplyContent? {
        return when (status) {
            Status.Create -> {
                // A new reply has a blank id and title, zero timestamps and empty target and label
                // lists; the settings page receives it in this state. A null message becomes an
                // empty string, and a video without a cover gets an empty preview URL.
                DefaultReplyContent(
                    id = "",
                    title = "",
                    content = photoData.message ?: "",
                    target = null,
                    targetRoles = arrayListOf(),
                    targetLocationCodes = arrayListOf(),
                    labels = arrayListOf(),
                    createdAt = 0L,
                    modifiedAt = 0L,
                    images = photoData.imageList,
                    videos = photoData.videoList.map { DefaultReplyContent.Video(videoUrl = it.url, videoPreviewUrl = it.coverUrl ?: "") },
                    files = photoData.fileList.map { DefaultReplyContent.File(it.url, it.fileName) }
                )
            }

            Status.Send -> {
                null
            }

            Status.Edit -> {
                buildEditedContent(photoData)
            }
        }
    }

    /**
     * Keeps the original's id, title, targets, labels and both timestamps, and replaces only the
     * text and the media lists with the edited ones.
     */
    private fun buildEditedContent(photoData: DefaultReplyEditViewModel.PhotoData): DefaultReplyContent? {
        return defaultReplyContent?.let { content ->
            DefaultReplyContent(
                id = content.id,
                title = content.title,
                content = photoData.message ?: "",
                target = content.target,
                targetRoles = content.targetRoles,
                targetLocationCodes = content.targetLocationCodes,
                labels = content.labels,
                createdAt = content.createdAt,
                modifiedAt = content.modifiedAt,
                images = photoData.imageList,
                videos = photoData.videoList.map { DefaultReplyContent.Video(videoUrl = it.url, videoPreviewUrl = it.coverUrl ?: "") },
                files = photoData.fileList.map { DefaultReplyContent.File(it.url, it.fileName) }
            )
        }
    }

    /**
     * Only the "DefaultReplySettingsResult" key is handled. A missing or wrongly typed parcel
     * leaves the previous settingsKeepValue in place.
     */
    private fun onSettingsResult(requestKey: String, result: Bundle) {
        if ("DefaultReplySettingsResult" == requestKey) {
            // From API 33 (TIRAMISU) the typed getParcelable overload is used. Older versions read
            // the value untyped and cast it safely, so a wrong type becomes null instead of
            // throwing.
            val settingsKeepValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable<DefaultReplySettingsKeepValue>("SettingsKeepValue", DefaultReplySettingsKeepValue::class.java)
            } else {
                result.getParcelable<Parcelable>("SettingsKeepValue") as? DefaultReplySettingsKeepValue
            }
            settingsKeepValue?.let {
                this.settingsKeepValue = it
            }
        }
    }

    /**
     * The listener, the leave view and the resultData observer are all set up here, and each one's
     * lifetime is bound to the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 註冊監聽器
        parentFragmentManager.setFragmentResultListener(
            "DefaultReplySettingsResult",
            viewLifecycleOwner
        ) { requestKey, result -> onSettingsResult(requestKey, result) }

        // This must be set before attachToolbar and onBackPressedBeforeSuper read it, since it
        // is lateinit and an early read throws.
        defaultReplyEditBottomSheet = DefaultReplyEditLeaveView(
            bing = bing,
            title = title,
            mediaValueArray = images,
            maxCount = maxCount,
            message = message,
            uiStatusEnum = status,
            defaultReplyEditAdapterViewModel = defaultReplyEditAdapterViewModel,
            v = this,
            iToolbar = toolbar,
            mainActivityToDo = navigationHost,
            platform = PlatformType.NONE,
            platformForCompressor = PlatformType.NONE
        )

        // Runs when picked media goes over the limits. It shows one sticky snackbar that lists
        // every rejected file.
        defaultReplyEditBottomSheet.setOnOversizedFilesListener { invalidMediaList ->
            val overlayHeight = navigationHost?.getVisibleFrame()?.bottom ?: resources.getDimensionPixelSize(R.dimen.dimen_12dp)

            // Only Send adds the note that the platform cannot support these files.
            val extraMessage = when (status) {
                Status.Send -> {
                    " (" + getString(R.string.line_cannot_be_supported) + ")"
                }
                Status.Edit -> ""
                Status.Create -> ""
            }
            val detailMessage = StringBuilder(
                getString(R.string.default_reply_management_image_supported_formats) + "\n" +
                    getString(R.string.default_reply_management_video_limit_warning) + "\n" +
                    getString(R.string.default_replay_the_file_upload_limit_is_8mb_line_cannot_be_supported_warning) + "\n " +
                    extraMessage
            )

            // Each rejected file adds one bullet line. For example, a.mp4 and b.pdf append "•
            // a.mp4\n• b.pdf\n".
            for (i in invalidMediaList.indices) {
                detailMessage.append("• ").append(invalidMediaList[i].fileName).append("\n")
            }

            // The snackbar is kept in a field so that dispatchTouchEvent can dismiss it later.
            snackbar = CustomSnackbars.makeTitleSnackbarWithPadding(
                requireActivity(),
                view,
                overlayHeight,
                getString(R.string.default_reply_edit_the_following_files_exceed_the_system_limit),
                detailMessage.toString(),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_circular_failed_red_24px, null),
                ResourcesCompat.getDrawable(resources, R.drawable.bg_white_corner_4dp_border_red_ff9090, null),
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar?.show()
        }

        // The count callback is passed in here and is nulled in onDestroy, so it does not
        // outlive the fragment.
        defaultReplyEditBottomSheet.updateViewState(hasMessageCountDoOther)

        // ShowProgress and DismissProgress map to onRefresh and onComplete. Error shows the
        // throwable's message, or an empty string when it has none, and Data continues to
        // navigation.
        defaultReplyEditViewModel.resultData.observe(viewLifecycleOwner) {
            when (it) {
                is ChannelExceptionUiState.DismissProgress -> {
                    onComplete()
                }
                is ChannelExceptionUiState.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(it.throwable.message ?: "")
                        .setNegativeButton(R.string.ok_button) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
                is ChannelExceptionUiState.Data -> {
                    navigateByStatus(it.item)
                }
                is ChannelExceptionUiState.ShowProgress -> {
                    onRefresh()
                }
            }
        }
    }
}
