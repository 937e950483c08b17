/*
 * Searches custom tags by keyword and publishes the outcome to the results LiveData as a progress,
 * data or error state. searchTag shows progress, cancels any running search and launches a new one
 * in viewModelScope. The tag lookup runs once inside a flow, the tag element is reduced to its
 * names, the names are padded with empty strings up to defaultCount, and each value is written to
 * results followed by DismissProgress. searchJob is the only state shared between calls.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.CustomTagElement
import co.jalmenix.jalmenix.batch_processing_selector.CustomTagApi
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BatchFilterSelectTagDialogViewModel(
    private val customTagRepository: CustomTagApi
) : ViewModel() {

    /**
     * Written through value, which LiveData requires on the main thread; viewModelScope launches
     * on the main dispatcher, so the collect block meets this.
     */
    val results = MutableLiveData<ChannelExceptionUiState<List<String>>>()

    /**
     * Holds only the latest search, so each new searchTag call can cancel the one before it.
     */
    private var searchJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }

    private suspend fun fetchCustomTags(keyword: String): ChannelResult<CustomTagElement> {
        return customTagRepository.searchCustomTags(keyword)
    }

    private fun getCustomTagsByKeywordFlow(keyword: String): Flow<ChannelResult<List<String>>> {
        return flow {
            this.emit(fetchCustomTags(keyword))
        }.flatMapLatest {
            getCustomTagsByKeywordToStringFlow(it)
        }
    }

    /**
     * An Error passes through unchanged; a Success keeps only each tag's name, in the same order
     * as the returned data.
     */
    private suspend fun getCustomTagsByKeywordToStringFlow(result: ChannelResult<CustomTagElement>): Flow<ChannelResult<List<String>>> =
        flow {
            when (result) {
                is ChannelResult.Error -> this.emit(result)
                is ChannelResult.Success -> {
                    val tagNames = result.item.data.map { it.name }
                    this.emit(ChannelResult.Success(tagNames))
                }
            }
        }

    /**
     * With the default of 0, no padding happens.
     */
    fun searchTag(keyword: String, defaultCount: Int = 0) {
        results.value = ChannelExceptionUiState.ShowProgress()
        // The earlier searchJob is cancelled first, so an older search cannot post its results
        // after a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            getCustomTagsByKeywordFlow(keyword)
                .map {
                    if (it is ChannelResult.Success) {
                        val list = it.item.toMutableList()
                        val size = it.item.size
                        // Pad the list with empty entries up to defaultCount
                        if (size < defaultCount) {
                            // For example, 2 names and a defaultCount of 5 give space 3, so empty
                            // strings go in at indexes 2, 3 and 4, giving 5 entries. A longer list
                            // is never cut short.
                            val space = defaultCount - it.item.size
                            for (index in size until size + space) {
                                list.add(index = index, element = "")
                            }
                        }
                        ChannelResult.Success(list)
                    } else {
                        it
                    }
                }
                .collect {
                if (it is ChannelResult.Success) {
                    results.value = ChannelExceptionUiState.Data(it.item)
                } else if (it is ChannelResult.Error) {
                    results.value = ChannelExceptionUiState.Error(it.throwable)
                }
                // Runs after every value, so Data or Error is set and then straight away
                // replaced by DismissProgress; a LiveData observer may only see the last of these.
                results.value = ChannelExceptionUiState.DismissProgress()
            }
        }
    }
}
