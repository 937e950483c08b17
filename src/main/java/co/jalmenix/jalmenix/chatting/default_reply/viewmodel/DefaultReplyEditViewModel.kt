/*
 * Decides whether an edited default reply differs from its original, and uploads the reply's
 * picked media, posting progress, error and result states through a single-event LiveData.
 * handleAllMessageToNext launches a job in viewModelScope, kept so onCleared can cancel it, and
 * collects toMediaList emissions, sorting each success into image URLs, video objects or file
 * objects. Observers of resultData see Data at once when there is no media; otherwise
 * ShowProgress, then per emission either Error and DismissProgress, or DismissProgress and Data.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaUploadRepository
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.UserManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DefaultReplyEditViewModel constructor(
    private val repository: MediaUploadRepository
) : ViewModel() {
    /**
     * Holds only the latest launch; a second call overwrites the reference without cancelling the
     * earlier job.
     */
    private var allMessageJob: Job? = null
    
    /**
     * Checks text, then list sizes, then items pairwise by index, so the same images in a new
     * order count as changed; videos compare only preview URL and video URL.
     */
    fun isContentDifferent(defaultReplyContent: DefaultReplyContent,
                           defaultReplyContentOld: DefaultReplyContent): Boolean {
        if (defaultReplyContent.content != defaultReplyContentOld.content) {
            return true
        }

        // Equal sizes here make indexing the old lists in the loops below stay in range.
        if (defaultReplyContent.images.size != defaultReplyContentOld.images.size ||
            defaultReplyContent.videos.size != defaultReplyContentOld.videos.size) {
            return true
        }
        for (i in defaultReplyContent.images.indices) {
            if (defaultReplyContent.images[i] != defaultReplyContentOld.images[i]) {
                return true
            }
        }
        for (i in defaultReplyContent.videos.indices) {
            val oldVideo = defaultReplyContentOld.videos[i]
            val newVideo = defaultReplyContent.videos[i]
            if (oldVideo.videoPreviewUrl != newVideo.videoPreviewUrl ||
                oldVideo.videoUrl != newVideo.videoUrl) {
                return true
            }
        }
        return false
    }

    fun isContentChanged(defaultReplyContent: DefaultReplyContent,
                         defaultReplyContentOld: DefaultReplyContent?): Boolean {
        // With no original to compare against, nothing counts as changed.
        return if (defaultReplyContentOld != null) {
            isContentDifferent(defaultReplyContent, defaultReplyContentOld)
        } else {
            false
        }
    }

    fun handleAllMessageToNext(value: String?,
                               imageList: List<MediaValueObject>,
                               context: Context) {
        allMessageJob = viewModelScope.launch {
            // With no media there is nothing to upload: the text goes on with empty lists.
            if (imageList.isEmpty()) {
                resultEvent.value = ChannelExceptionUiState.Data(PhotoData(
                    value,
                    arrayListOf(),
                    arrayListOf(),
                    arrayListOf()))
                return@launch
            }
            resultEvent.value = ChannelExceptionUiState.ShowProgress()
            val userManager = UserManager.instance

            // The three lists are rebuilt for every emission, so each Data reflects one batch
            // only.
            repository.toMediaList(imageList, userManager, context).collect { result ->
                val listUrls = arrayListOf<String>()
                val listVideoValueObj = arrayListOf<MediaValueObject>()
                val listFileValueObj = arrayListOf<MediaValueObject>()
                result.forEach {
                    when(it) {
                        is ChannelResult.Error -> {
                            resultEvent.value = ChannelExceptionUiState.Error(it.throwable)
                            resultEvent.value = ChannelExceptionUiState.DismissProgress()
                            // The first error drops the whole batch, including items already
                            // sorted, and sends no Data for it; later emissions are still
                            // collected.
                            return@collect
                        }
                        is ChannelResult.Success -> {
                            val mediaValue = it.item
                            // A URL containing ".mp4" anywhere is a video; otherwise a non-empty
                            // fileName makes it a file, else a plain image URL; e.g. "v.mp4" goes
                            // to videos, "x.pdf" with fileName "x.pdf" to files, "y.jpg" with no
                            // name to images.
                            if (mediaValue.url.contains(".mp4")) {
                                listVideoValueObj.add(mediaValue)
                            } else {
                                if (!mediaValue.fileName.isNullOrEmpty()) {
                                    listFileValueObj.add(mediaValue)
                                } else {
                                    listUrls.add(mediaValue.url)
                                }
                            }
                        }
                    }
                }
                resultEvent.value = ChannelExceptionUiState.DismissProgress()
                resultEvent.value = ChannelExceptionUiState.Data(PhotoData(
                    value,
                    listUrls,
                    listVideoValueObj,
                    listFileValueObj,
                ))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        allMessageJob?.cancel()
    }

    /**
     * Images are kept as plain URLs, while videos and files keep their whole MediaValueObject.
     */
    data class PhotoData(
        val message: String?,
        val imageList: List<String>,
        val videoList: List<MediaValueObject>,
        val fileList: List<MediaValueObject>
        )

    /**
     * Only the ViewModel posts to this; the UI reads it through resultData.
     */
    private val resultEvent = SingleLiveEvent<ChannelExceptionUiState<PhotoData>>()
    val resultData: LiveData<ChannelExceptionUiState<PhotoData>> = resultEvent
}
