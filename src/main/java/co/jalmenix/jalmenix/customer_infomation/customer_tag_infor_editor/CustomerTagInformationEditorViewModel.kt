/*
 * Keeps the customer's tag list in memory and publishes a deduplicated copy, tag-edit progress and
 * results, and the loaded tag bundle through LiveData for the UI. The list is filled once by
 * checkTagAndFetchTagIfNeeded, either from a bundle the caller already has or from
 * repository.getContactDetail. After that, addTag and removeTag change it only after
 * repository.updateTag reports success. Every change goes through updateUniqueTags, so
 * uniqueTagsLiveData always follows the raw list. Only the contact-detail fetch job is tracked in
 * jobs, and onCleared cancels it.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_tag_infor_editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import app.json.ResponseResult
import co.jalmenix.jalmenix.customer_infomation.ICustomerInformationRepository
import co.jalmenix.jalmenix.util.ApiErrorResult
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.FieldResolutionFailure
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import co.jalmenix.jalmenix.util.Multilingual
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.RequestUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CustomerTagInformationEditorViewModel(
    private val repository: ICustomerInformationRepository,
) : ViewModel() {
    private val jobs = CompositeCoroutinesJob()
    private val detailCache: ErrorMapper = DefaultErrorMessageResolver()

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }

    /**
     * Raw tag list, which may hold duplicates. addTag puts new tags at the front and appendTags
     * adds loaded tags at the end. containsTag and updateUniqueTags both read it, and the casts to
     * ArrayList rely on mutableListOf creating one on the JVM.
     */
    private var tags: MutableList<String> = mutableListOf()

    /**
     * The same list instance is cleared and refilled on every update and then posted again, so
     * observers always receive this one object.
     */
    private var uniqueTags: MutableList<String> = mutableListOf()
    private val mutableUniqueTagsLiveData = MutableLiveData<ArrayList<String>>()
    val uniqueTagsLiveData: LiveData<ArrayList<String>> = mutableUniqueTagsLiveData

    private val mutableActionState = MutableLiveData<ChannelExceptionUiState<Boolean>>()
    val actionState: LiveData<ChannelExceptionUiState<Boolean>> = mutableActionState

    private val mutableBundleEvent = SingleLiveEvent<RequestUiState<TagInformationBundle>>()
    val bundleEvent: LiveData<RequestUiState<TagInformationBundle>> = mutableBundleEvent

    fun addTag(tag: String, platform: String, channelId: String, userName: String) {
        viewModelScope.launch {
            // The progress state is set before the request starts, and every emission dismisses it
            // before its result is handled.
            mutableActionState.value = ChannelExceptionUiState.ShowProgress()
            // flowOn moves only the upstream flow work to Dispatchers.Default. Collection stays in
            // viewModelScope on the main thread, where setting LiveData.value is allowed.
            repository.updateTag(
                tag = tag,
                remove = false,
                platform = platform,
                channelId = channelId,
                userName = userName
            ).flowOn(Dispatchers.Default).collect {
                mutableActionState.value = ChannelExceptionUiState.DismissProgress()
                when (it) {
                    is ChannelResult.Error -> {
                        mutableActionState.value = ChannelExceptionUiState.Error(
                            it.throwable
                        )
                    }
                    is ChannelResult.Success -> {
                        // The local list changes only on success. Inserting at index 0 makes the
                        // newest tag lead, so adding "x" to [a, b] gives [x, a, b].
                        tags.add(index = 0, element = tag)
                        updateUniqueTags(tags as ArrayList<String>)
                    }
                }
            }
        }
    }

    fun checkTagAndFetchTagIfNeeded(
        hasTagBundle: TagInformationBundle?,
        needFetchBundle: NullTagInformationBundle?,
    ) {
        // A bundle the caller already has takes priority over fetching. If both arguments are
        // null, no event is sent and the tags stay unchanged.
        when {
            hasTagBundle != null -> {
                mutableBundleEvent.value = RequestUiState.Data(
                    hasTagBundle
                )
                // The bundle's tags are appended, so calling this again adds them a second time to
                // tags. uniqueTags still shows each tag only once.
                appendTags(hasTagBundle.tags)
            }
            needFetchBundle != null -> {
                mutableBundleEvent.value = RequestUiState.ShowProgress()
                // The job is added to jobs so that onCleared can cancel an unfinished fetch.
                jobs.add(viewModelScope.launch {
                    repository.getContactDetail(
                        platform = needFetchBundle.platform,
                        channelId = needFetchBundle.channelId,
                        userName = needFetchBundle.userName
                    ).collect { result ->
                            when (result) {
                                is ResponseResult.Error -> {
                                    // The throwable is turned into an error result by the mapper.
                                    // The when below covers four result kinds, and three of them
                                    // carry both a title and a message.
                                    val errorResult = detailCache.toErrorResult(result.throwable.getName())
                                    when (errorResult) {
                                        is Multilingual.HasMultilingual -> mutableBundleEvent.value =
                                            RequestUiState.ApiError(
                                                errorTitle = errorResult.title,
                                                errorMessage = errorResult.message
                                            )
                                        is FieldResolutionFailure.Failure ->
                                            mutableBundleEvent.value = RequestUiState.ApiError(
                                                errorTitle = errorResult.title,
                                                errorMessage = errorResult.message
                                            )
                                        is ApiErrorResult.Known ->
                                            mutableBundleEvent.value = RequestUiState.ApiError(
                                                errorTitle = errorResult.title,
                                                errorMessage = errorResult.message
                                            )
                                        is ApiErrorResult.Unknown -> {
                                            // An unknown error has only a message, so it produces
                                            // a plain Error state rather than an ApiError.
                                            mutableBundleEvent.value = RequestUiState.Error(errorResult.message)
                                        }
                                    }
                                }
                                is ResponseResult.Success -> {
                                    // If the response tags are null or not an ArrayList, an empty
                                    // list is used, so the emitted bundle and appendTags never get
                                    // null.
                                    val tags = result.item.content.tags as? ArrayList<String> ?: ArrayList()
                                    val tempBundle = TagInformationBundle(
                                        platform = needFetchBundle.platform,
                                        channelId = needFetchBundle.channelId,
                                        userName = needFetchBundle.userName,
                                        caseId = needFetchBundle.caseId,
                                        tags = tags
                                    )
                                    mutableBundleEvent.value = RequestUiState.Data(
                                        item = TagInformationBundle(
                                            platform = needFetchBundle.platform,
                                            channelId = needFetchBundle.channelId,
                                            userName = needFetchBundle.userName,
                                            caseId = needFetchBundle.caseId,
                                            tags = tags
                                        )
                                    )
                                    // tempBundle.tags is the same list that was emitted in the
                                    // Data state, so the UI and the local list start from the same
                                    // contents.
                                    appendTags(tempBundle.tags)
                                    // Progress is dismissed only on success. On the error path,
                                    // the ApiError or Error state takes its place.
                                    mutableBundleEvent.value = RequestUiState.DismissProgress()
                                }
                            }
                        }
                })
            }
        }
    }

    private fun appendTags(tags: ArrayList<String>) {
        this.tags.addAll(tags)
        updateUniqueTags(this.tags as ArrayList<String>)
    }

    private fun updateUniqueTags(tags: ArrayList<String>) {
        // A LinkedHashSet drops repeats but keeps the order of first occurrence, so [b, a, b, c]
        // becomes [b, a, c].
        val distinctTags = LinkedHashSet(tags)
        uniqueTags.clear()
        uniqueTags.addAll(distinctTags)
        mutableUniqueTagsLiveData.value = uniqueTags as ArrayList<String>
    }

    fun removeTag(tag: String, platform: String, channelId: String, userName: String) {
        viewModelScope.launch {
            mutableActionState.value = ChannelExceptionUiState.ShowProgress()
            repository.updateTag(
                tag = tag,
                remove = true,
                platform = platform,
                channelId = channelId,
                userName = userName
            ).flowOn(Dispatchers.Default).collect {
                mutableActionState.value = ChannelExceptionUiState.DismissProgress()
                when (it) {
                    is ChannelResult.Error -> {
                        mutableActionState.value = ChannelExceptionUiState.Error(
                            it.throwable
                        )
                    }
                    is ChannelResult.Success -> {
                        // removeAll deletes every copy of the tag, so removing "a" from [a, b, a]
                        // leaves [b].
                        tags.removeAll(listOf<String>(tag))
                        updateUniqueTags(tags as ArrayList<String>)
                    }
                }
            }
        }
    }

    fun containsTag(tag: String): Boolean {
        // The check runs on the raw list, which holds the same distinct tags as uniqueTags, so
        // duplicates there do not change the answer.
        return tags.contains(element = tag)
    }
}
