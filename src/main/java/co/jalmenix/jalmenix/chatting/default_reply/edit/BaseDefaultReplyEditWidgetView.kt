package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.app.Activity
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.FragmentHost
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel.ViewEvent
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.Album
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.ImagePickerBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.ImagePickerSetting
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MediaBottomSheetFragment
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import co.jalmenix.jalmenix.custom_view.dialog.progressing_dialog.ProgressingDialog
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding
import co.jalmenix.jalmenix.databinding.ItemDefaultReplyEditBinding
import co.jalmenix.jalmenix.util.media.MediaConstraint
import co.jalmenix.jalmenix.util.media.MediaPathHelper
import co.jalmenix.jalmenix.util.video_compressor.VideoCompressionResult
import co.jalmenix.jalmenix.util.video_compressor.VideoCompressorHelper
import com.bumptech.glide.Glide
import com.sangcomz.fishbun.FishBun
import java.io.File
import java.io.OutputStream
import kotlinx.coroutines.launch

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
            // A provider that cannot tell the length gives UNKNOWN_LENGTH (-1); the size is then counted.
            val size = resolver.openAssetFileDescriptor(uri, "r")?.use { fd ->
                fd.length.takeIf { it != AssetFileDescriptor.UNKNOWN_LENGTH }
                    ?: fd.createInputStream().use { it.copyTo(object : OutputStream() { override fun write(b: Int) {} }) }
            } ?: 0L
            MediaValueObject(url = uri.toString(), fileName = uri.lastPathSegment, mimeType = resolver.getType(uri)) to size
        }.partition { it.second <= MAX_FILE_BYTES }
        if (accepted.isNotEmpty()) {
            defaultReplyEditAdapterViewModel.updateMediaPaths(accepted.associate { it.first.url to it.first })
        }
        if (oversized.isNotEmpty()) oversizedFilesListener?.invoke(oversized.map { it.first })
        changeButtonStatus()
    }

    /**
     * Lists the media in bing.recyclerView, the trailing null slot as the add cell, and answers their
     * events: the add cell opens the picker, an item its preview. The list is drawn again on each
     * counterState, which the view model recomputes on every change of the media. The compressor's
     * results (a picked video over the limit) go to DefaultReplyEditEventCollector.
     */
    fun showMediaList() {
        val adapter = MediaAdapter()
        bing.recyclerView.layoutManager = GridLayoutManager(v.requireContext(), MEDIA_SPAN_COUNT)
        bing.recyclerView.adapter = adapter
        defaultReplyEditAdapterViewModel.counterState.observe(v.viewLifecycleOwner) { adapter.notifyDataSetChanged() }
        defaultReplyEditAdapterViewModel.events.observe(v.viewLifecycleOwner) { event ->
            when (event) {
                is ViewEvent.OpenPicker -> openImagePicker()
                is ViewEvent.OpenImagePlay -> openPreview(event.mediaValueObject, MimeType.JPEG)
                is ViewEvent.OpenVideoPlay -> openPreview(event.mediaValueObject, MimeType.MP4)
                is ViewEvent.OpenFilePlay -> openPreview(event.mediaValueObject, MimeType.forType(event.mediaValueObject.mimeType ?: ""))
            }
        }
        v.viewLifecycleOwner.lifecycleScope.launch {
            videoCompressorHelper.results.asFlow().collect(DefaultReplyEditEventCollector(this@BaseDefaultReplyEditWidgetView))
        }
    }

    /**
     * Opens the picker (on the editor's child fragments, where clearImagePickerBundle clears its
     * result) for as many media as the editor has free slots.
     */
    private fun openImagePicker() {
        v.childFragmentManager.setFragmentResultListener(ImagePickerBottomSheetFragment.KEY_BUNDLE_NAME, v.viewLifecycleOwner) { _, result ->
            onAlbumsPicked(result.getParcelableArrayList(ImagePickerBottomSheetFragment.KEY_BUNDLE_NAME) ?: arrayListOf())
        }
        ImagePickerBottomSheetFragment.newInstance(ImagePickerSetting(maxCount = defaultReplyEditAdapterViewModel.slotCount()))
            .show(v.childFragmentManager, ImagePickerBottomSheetFragment.FRAGMENT_TAG)
    }

    /**
     * The picked albums within the limit join the media as files the upload reads (MediaPathHelper
     * copies each, MediaPathCollector adds them); a video over the limit goes to the compressor, any
     * other medium over it to the oversized-files listener.
     */
    private fun onAlbumsPicked(albums: List<Album>) {
        val (oversized, accepted) = albums.partition { (it.dataSize ?: 0L) > MAX_FILE_BYTES }
        val (videos, others) = oversized.partition { it.mimeType == MimeType.MP4 }
        v.viewLifecycleOwner.lifecycleScope.launch {
            if (accepted.isNotEmpty()) {
                MediaPathHelper.getPathFromUriMapFlow(v.requireContext(), accepted, MediaConstraint(emptyMap()))
                    .collect(MediaPathCollector(this@BaseDefaultReplyEditWidgetView))
            }
            changeButtonStatus()
            videos.forEach {
                selectedAlbum = it
                DefaultReplyEditEventCollector<VideoCompressionResult>(this@BaseDefaultReplyEditWidgetView)
                    .emit(VideoCompressionResult.SizeOverLimit(it.path.toString(), it.path))
            }
        }
        if (others.isNotEmpty()) {
            oversizedFilesListener?.invoke(others.map { MediaValueObject(url = it.path.toString(), fileName = it.displayName, mimeType = it.mimeType.type) })
        }
    }

    /** A medium's preview: a file on the device by its file Uri, one on the server by its URL. */
    private fun openPreview(media: MediaValueObject, mimeType: MimeType) {
        val path = File(media.url).takeIf { it.exists() }?.let { Uri.fromFile(it).toString() } ?: media.url
        MediaBottomSheetFragment.newInstanceFromPath(path, mimeType).show(v.childFragmentManager, MediaBottomSheetFragment.FRAGMENT_TAG)
    }

    /**
     * The media as item_default_reply_edit rows: a picture, a video (its cover and the video mark) or
     * a file (name and extension), each with its delete icon; null is the add cell. The kinds follow
     * the view model's: a url path ending in .mp4 or type of mp4 is a video, a named medium a file, any other a picture.
     */
    private inner class MediaAdapter : RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

        inner class ViewHolder(val item: ItemDefaultReplyEditBinding) : RecyclerView.ViewHolder(item.root)

        override fun getItemCount(): Int = defaultReplyEditAdapterViewModel.currentImages().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemDefaultReplyEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val media = defaultReplyEditAdapterViewModel.currentImages()[position]
            val isVideo = media != null && defaultReplyEditAdapterViewModel.isMp4(media)
            val isFile = media != null && !isVideo && !media.fileName.isNullOrEmpty()
            holder.item.apply {
                selectBackground.isVisible = media == null
                selectedBackground.isVisible = media != null
                deleteAppCompatImageView.isVisible = media != null
                videoAppCompatImageView.isVisible = isVideo
                videoBackground.isVisible = isVideo
                filenameAppCompatTextView.isVisible = isFile
                filenameExtensionAppCompatImageView.isVisible = isFile
                filenameExtensionAppCompatTextView.isVisible = isFile
                image.isVisible = !isFile
                when {
                    media == null -> {
                        Glide.with(image).clear(image)
                        image.setImageResource(R.drawable.ic_add_24px)
                    }
                    isFile -> {
                        filenameAppCompatTextView.text = media.fileName!!.substringBeforeLast('.')
                        filenameExtensionAppCompatTextView.text = media.fileName!!.substringAfterLast('.', "").uppercase()
                        filenameExtensionAppCompatImageView.setImageResource(R.drawable.ic_file_blue_20px)
                    }
                    else -> Glide.with(image).load(if (isVideo) media.coverUrl ?: media.url else media.url)
                        .error(R.drawable.ic_image_error_bg_f8f8fa_corner_8dp_svg).centerCrop().into(image)
                }
                videoAppCompatImageView.setImageResource(R.drawable.ic_video_gray_575a69_24px)
                deleteAppCompatImageView.setImageResource(R.drawable.ic_close_bg_black_border_white)
                deleteAppCompatImageView.setOnClickListener {
                    defaultReplyEditAdapterViewModel.removeImage(holder.bindingAdapterPosition)
                    changeButtonStatus()
                }
                root.setOnClickListener {
                    defaultReplyEditAdapterViewModel.events.value = when {
                        media == null -> ViewEvent.OpenPicker()
                        isVideo -> ViewEvent.OpenVideoPlay(media)
                        isFile -> ViewEvent.OpenFilePlay(media)
                        else -> ViewEvent.OpenImagePlay(media)
                    }
                }
            }
        }
    }

    companion object {
        /** The media grid's columns. */
        private const val MEDIA_SPAN_COUNT = 4

        /** A saved reply's file may be at most 8 MB (default_replay_the_file_upload_limit_is_8mb…). */
        const val MAX_FILE_BYTES = 8L * 1024 * 1024
    }
}
