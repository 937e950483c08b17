package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.Album
import co.jalmenix.jalmenix.custom_view.dialog.progressing_dialog.ProgressingDialog
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding
import co.jalmenix.jalmenix.util.video_compressor.VideoCompressorHelper
import com.sangcomz.fishbun.FishBun

/**
 * The message-and-media editor a saved reply is written in (fragment_default_reply_edit), shared by
 * the saved-reply editor (DefaultReplyEditLeaveView), the quick edit before sending
 * (DefaultReplyEditSimpleView) and the mass-message composer (DefaultReplyEditActionView). The text
 * and media live in defaultReplyEditAdapterViewModel; this class binds them to the views.
 */
abstract class BaseDefaultReplyEditWidgetView {

    /** What the editor is for: writing a new saved reply, changing one, or sending one. */
    enum class Status { Create, Edit, Send }

    abstract val bing: FragmentDefaultReplyEditBinding
    abstract var title: String
    abstract var mediaValueArray: Array<MediaValueObject>
    abstract var maxCount: Int
    abstract var message: String
    abstract val uiStatusEnum: Status
    abstract val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel
    abstract val v: Fragment
    abstract val iToolbar: ToolbarView?
    abstract val mainActivityToDo: FragmentHost?
    abstract val platform: PlatformType
    abstract val platformForCompressor: PlatformType

    private var oversizedFilesListener: ((List<MediaValueObject>) -> Unit)? = null

    /** Compresses a picked video that is over the upload limit (see DefaultReplyEditEventCollector). */
    val videoCompressorHelper: VideoCompressorHelper by lazy { VideoCompressorHelper(v.requireContext()) }

    /** The picked video being compressed; its compressed copy takes its name and type. */
    var selectedAlbum: Album? = null

    /** Shown while a video is being compressed. */
    val progressDialog: ProgressingDialog by lazy { ProgressingDialog() }

    /** Called with the picked files that are over the upload limit and were left out. */
    fun setOnOversizedFilesListener(listener: ((List<MediaValueObject>) -> Unit)?) {
        oversizedFilesListener = listener
    }

    /**
     * Shows the message box with the view model's text; typing goes back to the view model, and
     * each new "used/max" count is shown and handed to onCountChanged.
     */
    fun showMessageLayout(onCountChanged: ((String) -> Unit)? = null) {
        bing.customMessageLayout.visibility = View.VISIBLE
        bing.messageEditText.setText(defaultReplyEditAdapterViewModel.messageLiveData.value)
        bing.messageEditText.doAfterTextChanged {
            defaultReplyEditAdapterViewModel.messageLiveData.value = it?.toString() ?: ""
            changeButtonStatus()
        }
        defaultReplyEditAdapterViewModel.counterState.observe(v.viewLifecycleOwner) { state ->
            val count = when (state) {
                is DefaultReplyEditAdapterViewModel.CounterState.Message -> state.count
                is DefaultReplyEditAdapterViewModel.CounterState.Max -> state.count
            }
            bing.messageCountText.text = count
            onCountChanged?.invoke(count)
        }
    }

    /** The next/send action is usable only while there is a message or at least one medium. */
    fun changeButtonStatus() {
        bing.nextText.isEnabled = defaultReplyEditAdapterViewModel.hasContent()
    }

    /**
     * Result of the media picker: the chosen files join the editor's media, except those over
     * the upload limit, which go to the oversized-files listener instead.
     */
    fun composerMainActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val picked: List<Uri> = data.getParcelableArrayListExtra<Uri>(FishBun.INTENT_PATH) ?: listOfNotNull(data.data)
        val resolver = v.requireContext().contentResolver
        val (accepted, oversized) = picked.map { uri ->
            val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
            MediaValueObject(url = uri.toString(), fileName = uri.lastPathSegment, mimeType = resolver.getType(uri)) to size
        }.partition { it.second <= MAX_FILE_BYTES }
        if (accepted.isNotEmpty()) {
            defaultReplyEditAdapterViewModel.updateMediaPaths(accepted.associate { it.first.url to it.first })
        }
        if (oversized.isNotEmpty()) oversizedFilesListener?.invoke(oversized.map { it.first })
        changeButtonStatus()
    }

    companion object {
        /** A saved reply's file may be at most 8 MB (default_replay_the_file_upload_limit_is_8mb…). */
        const val MAX_FILE_BYTES = 8L * 1024 * 1024
    }
}
