/*
 * Holds the editable state of a default reply, which is a message plus an ordered list of media
 * slots, and turns that state into sendable form. The images list may end in a null entry that
 * stands for an empty slot. The init block, removeImage, setImages and updateMediaPaths each
 * rebuild the list and end it with or without that null. A MediatorLiveData watches both message
 * and images and publishes a "used/max" counter. emitSelectModes pushes one state value per item,
 * and buildContent folds the same items into a DefaultReplyContent copy; both sort each item into
 * remote or local, then video, file or image.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import co.jalmenix.jalmenix.util.SingleLiveEvent
import java.io.File

class DefaultReplyEditAdapterViewModel(
    private val maxCount: Int,
    message: String,
    defaultImages: Array<MediaValueObject>
) : ViewModel() {

    // ── Images ────────────────────────────────────────────────────────────────
    private val images = MutableLiveData<MutableList<MediaValueObject?>>()

    // ── Message ───────────────────────────────────────────────────────────────
    val messageLiveData = MutableLiveData<String>(message)

    // ── Counter state ─────────────────────────────────────────────────────────
    sealed class CounterState {
        data class Message(val count: String) : CounterState()
        data class Max(val count: String) : CounterState()
    }

    /**
     * Assigned in init from a mediator. Max is chosen only when the count reaches maxCount with no
     * message; every other case gives Message.
     */
    val counterState: LiveData<CounterState>

    // ── Items to send ─────────────────────────────────────────────────────────
    sealed class CalendarSelectMode {
        data class Text(val string: String) : CalendarSelectMode()
        data class ImageUrl(val url: String) : CalendarSelectMode()
        data class FileUrl(val url: String) : CalendarSelectMode()
        data class VideoUrl(val url: String) : CalendarSelectMode()
        data class ImagePath(val file: File) : CalendarSelectMode()
        data class VideoPath(val file: File) : CalendarSelectMode()
        data class FilePath(val file: File, val mimeType: String?) : CalendarSelectMode()
        data class Error(val error: String) : CalendarSelectMode()
    }

    /**
     * emitSelectModes sets it once for the message and once per media item, and buildContent sets
     * it only for local media whose file is missing, so observers receive a sequence of values.
     */
    var state = MutableLiveData<CalendarSelectMode>()

    // ── View events ───────────────────────────────────────────────────────────
    sealed class ViewEvent {
        data class OpenPicker(val unit: Unit = Unit) : ViewEvent()
        data class OpenImagePlay(val mediaValueObject: MediaValueObject) : ViewEvent()
        data class OpenVideoPlay(val mediaValueObject: MediaValueObject) : ViewEvent()
        data class OpenFilePlay(val mediaValueObject: MediaValueObject) : ViewEvent()
    }

    var events = SingleLiveEvent<ViewEvent>()

    // ── Private state ─────────────────────────────────────────────────────────
    private var mediaByPath = mutableMapOf<String, MediaValueObject>()

    // ── Init ──────────────────────────────────────────────────────────────────
    init {
        // Sorts defaultImages in place: images first, then mp4 videos, then anything else.
        sortImages(defaultImages)
        val list = defaultImages.toMutableList<MediaValueObject?>()
        // Here slotCount still sees no images, so only the message reduces it; e.g. maxCount 5,
        // message "hi", three images: 3 < 4, so an empty slot is appended.
        if (list.size < slotCount()) list.add(null)
        images.value = list

        val mediator = MediatorLiveData<CounterState>()
        // Adds or drops the trailing empty slot depending on the message, then publishes "used/max"
        val update = {
            val msg = messageLiveData.value
            val imgs = images.value
            val hasMsg = !(msg.isNullOrBlank())
            when (hasMsg) {
                // imgs is the same list as images.value, so the count below sees this change.
                // Example: maxCount 5, a message, [A,B,C,D,null]: size 5 > 4 with a trailing null,
                // so it drops to four items and the count is 4 + 1 = 5, giving Message("5/5").
                true -> if (!imgs.isNullOrEmpty() && imgs.size > maxCount - 1 && imgs.last() == null) images.value?.removeLast()
                else -> if (!imgs.isNullOrEmpty() && imgs.size < maxCount && imgs.last() != null) images.value?.add(null)
            }
            val count = (if (imgs.isNullOrEmpty()) 0 else if (imgs.last() == null) imgs.size - 1 else imgs.size) + (if (hasMsg) 1 else 0)
            val countText = "${count}/${maxCount}"
            mediator.value = if (count >= maxCount) {
                // Without a message, five images out of five gives Max("5/5").
                if (hasMsg) CounterState.Message(countText) else CounterState.Max(countText)
            } else CounterState.Message(countText)
        }
        // Both sources run the same recalculation, so editing the message can add or remove the
        // empty slot.
        mediator.addSource(messageLiveData) { update() }
        mediator.addSource(images) { update() }
        counterState = mediator
    }

    // ── Public state readers ──────────────────────────────────────────────────
    fun currentImages(): MutableList<MediaValueObject?> = images.value ?: mutableListOf()
    // Free slots: a non-blank message and every image take one each
    fun slotCount(): Int = maxCount - (if (messageLiveData.value.isNullOrBlank()) 0 else 1) - (images.value?.count { it != null } ?: 0)
    fun remainingSlots(): Int = slotCount()
    /**
     * False only when the message is blank and the list has at most one entry; a missing list
     * counts as one.
     */
    fun hasContent(): Boolean = !(messageLiveData.value.isNullOrBlank() && images.value.let { (it?.size ?: 1) <= 1 })

    // ── Public mutations ──────────────────────────────────────────────────────
    fun removeImage(index: Int) {
        // This is the live list instance, and an index outside it throws
        // IndexOutOfBoundsException.
        val list = currentImages()
        val item = list[index]
        if (item != null && !isHttp(item)) {
            // Only local items are tracked by path, so the map entry whose value equals the
            // removed item is dropped; removing a remote item leaves the map untouched.
            mediaByPath.entries.firstOrNull { it.value == item }?.let { mediaByPath.remove(it.key) }
        }
        list[index] = null
        if (list.size > 1) {
            list.sortWith(NullLastComparator())
        }
        val sorted = list.sortLocalFirst()
        // Clearing the slot left a null, so the rebuilt list ends in exactly one empty slot; e.g.
        // [A, B, null] minus index 0 becomes [B, null].
        if (list.contains(null)) {
            list.clear()
            list.addAll(sorted)
            list.add(null)
        } else {
            list.clear()
            list.addAll(sorted)
        }
        images.value = list
    }

    fun setImages(list: List<MediaValueObject>) {
        // Keyed by url; with duplicate urls the last one wins.
        mediaByPath = list.associateBy { it.url }.toMutableMap()
        val current = currentImages()
        current.clear()
        val arr = list.toTypedArray()
        sortImages(arr)
        current.addAll(arr)
        // slotCount reads images.value, which is this same list now holding the new items, so the
        // slot is added only if they leave room.
        if (slotCount() > 0) current.add(null)
        images.value = current
    }

    /**
     * Appends only entries whose url is not yet in the list, then re-sorts and restores the empty
     * slot when room remains.
     */
    fun updateMediaPaths(pathMap: Map<String, MediaValueObject>) {
        mediaByPath = pathMap.toMutableMap()
        val imagesList = currentImages()
        // Drops the trailing add slot, if there is one.
        if (imagesList.isNotEmpty() && imagesList.last() == null) imagesList.removeLast()
        pathMap.values.forEach { value ->
            if (imagesList.none { it?.url == value.url }) imagesList.add(value)
        }
        val sorted = imagesList.sortLocalFirst()
        imagesList.clear()
        imagesList.addAll(sorted)
        if (slotCount() > 0) imagesList.add(null)
        images.value = imagesList
    }

    /**
     * Text goes first, then one value per non-null item in list order. A whitespace-only message
     * is still emitted here, whereas the counter treats it as absent.
     */
    fun emitSelectModes() {
        val msg = messageLiveData.value ?: ""
        if (msg.isNotEmpty()) state.value = CalendarSelectMode.Text(msg)
        currentImages().forEach { media ->
            if (media == null) return@forEach
            val file = File(media.url)
            // A URL whose path ends in ".mp4" counts as a video.
            val isVideo = isMp4(media)
            when {
                isHttp(media) -> when {
                    isVideo -> state.value = CalendarSelectMode.VideoUrl(media.url)
                    media.fileName?.isNotEmpty() == true -> state.value = CalendarSelectMode.FileUrl(media.url)
                    else -> state.value = CalendarSelectMode.ImageUrl(media.url)
                }
                // A local item whose file is missing yields Error and nothing else.
                file.exists() -> when {
                    isVideo -> state.value = CalendarSelectMode.VideoPath(file)
                    // A named local file also needs a non-empty mimeType, otherwise an Error is
                    // emitted instead.
                    media.fileName?.isNotEmpty() == true -> applyMimeType(media, file)
                    else -> state.value = CalendarSelectMode.ImagePath(file)
                }
                else -> state.value = CalendarSelectMode.Error("Image error:" + media)
            }
        }
    }

    /**
     * Classifies items the same way emitSelectModes does, but collects them into the copy's
     * images, videos and files. Missing local files are left out and reported through state.
     */
    fun buildContent(defaultReplyContent: DefaultReplyContent): DefaultReplyContent {
        val urlImages = mutableListOf<String>()
        val videoList = mutableListOf<DefaultReplyContent.Video>()
        val fileList = mutableListOf<DefaultReplyContent.File>()

        // Items with a file name become files, and the rest become image urls.
        fun addNonVideo(media: MediaValueObject) {
            val fileName = media.fileName
            when {
                fileName.isNullOrEmpty() -> urlImages.add(media.url)
                else -> fileList.add(DefaultReplyContent.File(media.url, fileName))
            }
        }

        currentImages().forEach { media ->
            if (media == null) return@forEach
            val file = File(media.url)
            val isVideo = isMp4(media)
            when {
                isHttp(media) -> when {
                    // Remote videos use coverUrl as the cover, or "" when it is absent; local
                    // videos use their own path.
                    isVideo -> videoList.add(DefaultReplyContent.Video(media.url, media.coverUrl ?: ""))
                    else -> addNonVideo(media)
                }
                file.exists() -> when {
                    isVideo -> videoList.add(DefaultReplyContent.Video(media.url, media.url))
                    else -> addNonVideo(media)
                }
                else -> state.value = CalendarSelectMode.Error("Image error:" + media)
            }
        }
        return defaultReplyContent.copy(content = messageLiveData.value ?: "", images = urlImages, videos = videoList, files = fileList)
    }

    // ── Private helpers ───────────────────────────────────────────────────────
    private fun sortImages(list: Array<MediaValueObject>) {
        // compareBy on booleans puts false first and the sort is stable, so [video, other, image]
        // becomes [image, video, other].
        list.sortWith(
            compareBy(
                { !isOfMimeType(it, MimeType.GIF, MimeType.PNG, MimeType.JPEG, MimeType.BMP, MimeType.WEBP) },
                { !isOfMimeType(it, MimeType.MP4) }
            )
        )
    }

    /**
     * Null and empty mime types give distinct Error messages.
     */
    private fun applyMimeType(media: MediaValueObject, file: File) {
        val mimeType = media.mimeType
        when {
            mimeType == null -> state.value = CalendarSelectMode.Error("File type error is null")
            mimeType.isNotEmpty() -> state.value = CalendarSelectMode.FilePath(file, mimeType)
            else -> state.value = CalendarSelectMode.Error("File type error is empty")
        }
    }

    /**
     * Any scheme containing "http" counts, so both http and https urls are remote.
     */
    private fun isHttp(media: MediaValueObject): Boolean =
        Uri.parse(media.url).scheme?.contains("http") == true

    /** A medium of type video/mp4, or whose url path ends in ".mp4", is a video; the media rows use the same rule. */
    fun isMp4(media: MediaValueObject): Boolean =
        "video/mp4" == media.mimeType || (Uri.parse(media.url).path ?: media.url).endsWith(".mp4")

    /**
     * Checks in this order: the declared mimeType through MimeType.forType; then any coverUrl, or
     * ".mp4" anywhere in the url, means MP4; then the url's extension.
     */
    private fun isOfMimeType(media: MediaValueObject, vararg mimeTypes: MimeType): Boolean {
        val mimeType = media.mimeType
        return when {
            mimeType != null -> mimeType.let { MimeType.forType(it) }.let { mimeTypes.contains(it) }
            media.coverUrl != null -> MimeType.MP4.let { mimeTypes.contains(it) }
            media.url.contains(".mp4") -> MimeType.MP4.let { mimeTypes.contains(it) }
            // This takes the text from the last dot, so "a.b.png" yields ".png"; a leading dot
            // at index 0 is ignored.
            media.url.lastIndexOf(".") > 0 -> media.url.substring(media.url.lastIndexOf(".")).let { MimeType.forType(it) }.let { mimeTypes.contains(it) }
            else -> false
        }
    }

    // Remote items first, then local ones ordered images before videos before the rest
    private fun List<MediaValueObject?>.sortLocalFirst(): MutableList<MediaValueObject?> {
        // Nulls are dropped here, so callers re-add the empty slot themselves.
        val snapshot = this.filterNotNull()
        val result = mutableListOf<MediaValueObject?>()
        val grouped = snapshot.groupBy { isHttp(it) }
        // groupBy keeps encounter order, so remote items stay in their current order.
        grouped[true]?.let(result::addAll)
        grouped[false]?.let {
            result.addAll(it.sortedWith(compareBy(
                { !isOfMimeType(it, MimeType.GIF, MimeType.PNG, MimeType.JPEG, MimeType.BMP, MimeType.WEBP) },
                { !isOfMimeType(it, MimeType.MP4) }
            )))
        }
        return result
    }
}
