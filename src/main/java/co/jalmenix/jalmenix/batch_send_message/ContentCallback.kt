package co.jalmenix.jalmenix.batch_send_message

import android.widget.Toast
import androidx.annotation.StringRes
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyContract
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.default_reply_preview.DefaultReplyPreviewFragment

/**
 * Takes content chosen outside the mass-message editor into it: a saved reply picked from the
 * default-reply sheet, or text written by Omni AI. A saved reply's text and media replace the
 * editor's; a chatbot reply has neither, so it opens in the preview, whose send goes out as the
 * chatbot's block.
 */
class ContentCallback(private val fragment: BatchSendMessageFragment) : DefaultReplyContract.DefaultReplyStatusListener {

    override fun saveDefaultReply(defaultReplyRequest: DefaultReplyContent) {
        if (defaultReplyRequest.type == DefaultReplyContent.Type.chatbot) {
            fragment.channel?.replaceFragment(
                DefaultReplyPreviewFragment.newInstance(defaultReplyRequest),
                "DefaultReplyPreviewFragment"
            )
            return
        }
        // Same order as the saved-reply editor loads a reply: images, videos, then files.
        val media = defaultReplyRequest.images.map { MediaValueObject(url = it) } +
            defaultReplyRequest.videos.map { MediaValueObject(coverUrl = it.videoPreviewUrl, url = it.videoUrl, mimeType = "video/mp4") } +
            defaultReplyRequest.filesList.map { MediaValueObject(url = it.fileUrl, fileName = it.fileName) }
        fragment.updateReplyContent(defaultReplyRequest.content, media)
    }

    /** The editor's media, by url or local path. */
    override fun getMediaPaths(): ArrayList<String> =
        ArrayList(fragment.defaultReplyEditAdapterViewModel.currentImages().filterNotNull().map { it.url })

    /** Puts the text and media into the editor and tells the user where they came from. */
    override fun createDefaultReply(text: String, imagePath: List<MediaValueObject>, @StringRes stringResId: Int) {
        fragment.updateReplyContent(text, imagePath)
        Toast.makeText(fragment.requireContext(), stringResId, Toast.LENGTH_SHORT).show()
    }

    override fun hasPendingMedia(): Boolean = getMediaPaths().isNotEmpty()
}
