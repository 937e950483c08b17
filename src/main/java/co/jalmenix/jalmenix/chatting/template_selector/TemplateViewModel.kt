/*
 * Loads chat-room templates for a WhatsApp account, keeps the first successful result in memory,
 * and publishes them filtered by a search string and selected labels through shared flows.
 * Template labels are fetched separately into their own flow. The filter, search and status
 * requests share one pipeline: cached list or repository source, filtering on the default
 * dispatcher, then an Empty or Data result. The request methods' coroutines are held in a
 * composite job that is cancelled when the view model is cleared.
 */
package co.jalmenix.jalmenix.chatting.template_selector

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.WhatsappTemplatesLabelsElement
import co.jalmenix.jalmenix.data.bean.ChatRoom
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.ChannelExceptionUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TemplateViewModel(
    private val iTemplateRepository: TemplateDataSource,
) : ViewModel() {

    private val jobs = CompositeCoroutinesJob()
    /**
     * The shared flows have no replay, so anything emitted while no collector is subscribed is
     * lost.
     */
    private val labelsState = MutableSharedFlow<ChannelExceptionUiState<WhatsappTemplatesLabelsElement>>()
    val labelsFlow: SharedFlow<ChannelExceptionUiState<WhatsappTemplatesLabelsElement>> = labelsState
    /**
     * An empty list counts as "not loaded", so an account whose load succeeds with no templates
     * goes back to the repository on every request.
     */
    private var templates: List<ChatRoom> = emptyList()
    private val templatesState = MutableSharedFlow<UiResult<List<ChatRoom>>>()
    val templatesFlow: SharedFlow<UiResult<List<ChatRoom>>> = templatesState
    var filterLabels: List<String> = emptyList()
        private set
    private var _search = ""
    private var searchJob: Job? = null
    val search get() = _search

    fun filterTemplateList(whatsappAccId: String, filterLabels: List<String>) {
        this.filterLabels = filterLabels
        jobs.add(
            viewModelScope.launch {
                // The new labels are paired with the current search text, so both filters apply
                // together.
                templateMessageFlow(whatsappAccId, search, filterLabels)
                    .collect { emitTemplateMessage(it) }
            }
        )
    }

    private fun templateMessageFlow(
        whatsappAccId: String, search: String, labels: List<String>
    ) =
        checkTemplateMessageDataFlow(whatsappAccId)
            .map { filterTemplates(it, search, labels) }
            .flowOn(Dispatchers.Default)

    private fun filterTemplates(
        list: List<ChatRoom>, search: String, labels: List<String>
    ): List<ChatRoom> {
        // An empty search matches every item because contains("") is true. The label filter keeps
        // an item if it shares at least one label with the selection. For example, lables
        // ["sale","new"] with selection ["new"] is kept, and any item is kept when the selection
        // is empty.
        return list.filter {
            it.displayName.contains(search, true) ||
                    it.template.contains(search, true)
        }.filter { labels.isEmpty() || it.lablesList.intersect(labels.toSet()).isNotEmpty() }
    }

    override fun onCleared() {
        super.onCleared()
        jobs.cancel()
    }

    private suspend fun emitTemplateMessage(templates: List<ChatRoom>) {
        if (templates.isEmpty()) {
            templatesState.emit(UiResult.Empty())
        } else {
            templatesState.emit(UiResult.Data(templates))
        }
    }

    // Emits the cached templates, or loads them from the repository and caches them.
    fun checkTemplateMessageDataFlow(whatsappAccId: String) = flow {
        // Returns the cached list without calling the repository again.
        if (templates.isNotEmpty()) {
            emit(templates)
            return@flow
        }
        iTemplateRepository.getTemplatesStatus(whatsappAccId).collect {
            when (it) {
                is ChannelResult.Error ->
                    templatesState.emit(UiResult.Error(it.throwable))

                is ChannelResult.Success -> {
                    // Only the unfiltered list is cached, so later searches and filters can run on
                    // it.
                    templates = it.item
                    emit(templates)
                }
            }
        }
    }

    fun getTemplatesStatus(whatsappAccId: String) {
        jobs.add(
            viewModelScope.launch {
                templateMessageFlow(whatsappAccId, search, filterLabels)
                    .collect { emitTemplateMessage(it) }
            }
        )
    }

    fun getTemplatesLabels() {
        jobs.add(
            viewModelScope.launch {
                iTemplateRepository.getWhatsappTemplatesLabels()
                    .collect {
                        when (it) {
                            is ChannelResult.Error ->
                                labelsState.emit(ChannelExceptionUiState.Error(it.throwable))

                            is ChannelResult.Success -> {
                                labelsState.emit(ChannelExceptionUiState.Data(it.item))
                            }
                        }

                    }
            }
        )
    }

    fun searchTemplateList(whatsappAccId: String, search: String = "") {
        _search = search
        // Cancels only the previous search, so stale results from an older query can't arrive
        // after newer ones. Filter and status jobs are not cancelled here.
        searchJob?.cancel()
        jobs.add(
            viewModelScope.launch {
                templateMessageFlow(whatsappAccId, search, filterLabels)
                    .collect { emitTemplateMessage(it) }
            }.also { searchJob = it }
        )
    }


}
