package co.jalmenix.jalmenix.chatting.default_reply

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import co.jalmenix.jalmenix.MainPresenter
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.edit.BaseDefaultReplyEditWidgetView
import co.jalmenix.jalmenix.chatting.default_reply.edit.DefaultReplyEditBottomSheet
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject

/**
 * The chat room's listener for the saved-reply list (DefaultReplyFragment opened with
 * StatusView.Chat): the picked reply opens the quick-edit sheet (DefaultReplyEditBottomSheet) over
 * the chat, which sends the edited reply to the open room through the main presenter. The reply's
 * media are loaded as the saved-reply editor loads them: images, videos, then files.
 */
class ChatDefaultReplyListener(
    private val fragmentManager: FragmentManager,
    private val channel: MainPresenter,
    private val platformType: PlatformType
) : DefaultReplyContract.DefaultReplyStatusListener {

    override fun saveDefaultReply(defaultReplyRequest: DefaultReplyContent) {
        val media = defaultReplyRequest.images.map { MediaValueObject(url = it) } +
            defaultReplyRequest.videos.map { MediaValueObject(coverUrl = it.videoPreviewUrl, url = it.videoUrl, mimeType = "video/mp4") } +
            defaultReplyRequest.filesList.map { MediaValueObject(url = it.fileUrl, fileName = it.fileName) }
        DefaultReplyEditBottomSheet.newInstance(
            title = defaultReplyRequest.title,
            images = media.toTypedArray(),
            message = defaultReplyRequest.content,
            uiStatus = BaseDefaultReplyEditWidgetView.Status.Send,
            platformType = platformType,
            defaultReplyContent = defaultReplyRequest
        ).also { it.channel = channel }.show(fragmentManager, DefaultReplyEditBottomSheet.FRAGMENT_TAG)
    }

    /** The chat keeps no draft media of its own. */
    override fun getMediaPaths(): ArrayList<String> = ArrayList()

    /** The chat writes no saved replies; the sheet holds the draft. */
    override fun createDefaultReply(text: String, imagePath: List<MediaValueObject>, @StringRes stringResId: Int) {}

    override fun hasPendingMedia(): Boolean = false
}
