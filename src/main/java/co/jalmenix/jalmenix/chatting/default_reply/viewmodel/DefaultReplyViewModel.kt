/*
 * Backs a paged list of default replies, with its label list, reply deletion and filter changes.
 * One shared request object holds the filter, page, labels, platforms and editable flag. Each
 * reload builds a new DefaultReplyDataSourceFactory from that request and the cached shop list,
 * then copies the emitted PagingData into pagingDataFlow.
 * readDefaultReplyListAndAllShopsThenMergeFlow should run first, because a factory only gets the
 * shop list that exists when it is built. Every error is mapped the same way: ApiError when the
 * mapper gives a title id, otherwise Error with the raw message.
 */
package co.jalmenix.jalmenix.chatting.default_reply.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.chatting.default_reply.adapter.DefaultReplyDataSourceFactory
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.repository.DomainFlowDefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDomainFlowDefaultReplyRepository
import co.jalmenix.jalmenix.util.ErrorMapper
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.permission.ActionPermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DefaultReplyViewModel(
        private val iDefaultReplyRepository: IDefaultReplyRepository,
        private val errorMessageWidgetDomain: ErrorMapper,
        private val iUserLogicDomain: ActionPermissionHelper,
) : ViewModel() {

    /**
     * Holds the list-loading jobs so onCleared can cancel them together.
     */
    private val loader: JobTracker = JobTracker()
    private var dataSourceFactory: DefaultReplyDataSourceFactory? = null
    /**
     * Wraps the same repository and is used only for deletion.
     */
    private val domainFlowRepository: IDomainFlowDefaultReplyRepository = DomainFlowDefaultReplyRepository(iDefaultReplyRepository)

    val messageResult: MutableLiveData<ContentUiState<DefaultReplyMessageElement>> = MutableLiveData()

    /**
     * Stays -1 until a delete succeeds, then holds the index passed to deleteDefaultReply.
     */
    private val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(-1)
    /**
     * Exposes the same MutableStateFlow, so outside code can also write to it.
     */
    val selectedIndexFlow: MutableStateFlow<Int> = selectedIndex

    var labelsResult: MutableLiveData<ContentUiState<GetDefaultReplyLabelsElement>> = MutableLiveData()

    private var pagingData: MutableStateFlow<PagingData<DefaultReplyContentMerge>> = MutableStateFlow(PagingData.empty())
    val pagingDataFlow: StateFlow<PagingData<DefaultReplyContentMerge>>
        get() = pagingData

    /**
     * This same instance goes to every factory built in getDefaultReplyList, so the setters below
     * change the parameters of later loads.
     */
    private val request: DefaultReplyRequest = DefaultReplyRequest()
    /**
     * An empty content list doubles as the "not fetched yet" check in
     * readDefaultReplyListAndAllShopsThenMergeFlow.
     */
    private var shopElements: ShopCamelotElements = ShopCamelotElements(ArrayList(), 0L)

    /**
     * Goes back to page 1, clears the old factory and publishes empty paging so stale rows
     * disappear before the reload.
     */
    fun applyFilter(query: String? = null){
        request.setFilter(query)
        request.setPage(1)
        dataSourceFactory?.clear()
        pagingData.value = PagingData.empty()
        getDefaultReplyList()
    }

    override fun onCleared() {
        super.onCleared()
        loader.cancel()
        dataSourceFactory = null
    }

    fun deleteDefaultReply(id: String, index: Int) {
        // The success branch dismisses this progress state and the error branch replaces it with
        // an error state.
        messageResult.value = ContentUiState.ShowProgress()
        viewModelScope.launch {
            domainFlowRepository.deleteDefaultReplyFlow(id).flowOn(Dispatchers.IO).collect {
                when (it) {
                    is ResponseResult.Error -> {
                        val err: CamelotErrorElement = it.component1().getErrorElement()
                        val errMsg = errorMessageWidgetDomain.getErrorMessageResourceId(err.name)
                        // A mapped title id is needed for ApiError; without one the raw server
                        // message is shown.
                        if (errMsg != null && errMsg.titleId != null) {
                            messageResult.value = ContentUiState.ApiError(errMsg.titleId, errMsg.messageId)
                        } else {
                            messageResult.value = ContentUiState.Error(err.message)
                        }
                    }
                    is ResponseResult.Success -> {
                        // Drops the deleted row from the current snapshot without reloading, so a
                        // delete of id "42" removes only the item with that id.
                        pagingData.value = pagingData.value.filter{ item ->
                            item.defaultReplyContent.id != id
                        }
                        selectedIndex.value = index
                        messageResult.value = ContentUiState.DismissProgress()
                    }
                }
            }
        }
    }

    fun getDefaultReplyLabels() {
        viewModelScope.launch {
            when (val rs = iDefaultReplyRepository.getDefaultReplyLabels()) {
                is ResponseResult.Success -> {
                    labelsResult.value = ContentUiState.Data(rs.component1())
                }
                is ResponseResult.Error -> {
                    val err: CamelotErrorElement = rs.component1().getErrorElement()
                    val errMsg = errorMessageWidgetDomain.getErrorMessageResourceId(err.name)
                    if (errMsg != null && errMsg.titleId != null) {
                        labelsResult.value = ContentUiState.ApiError(errMsg.titleId, errMsg.messageId)
                    } else {
                        labelsResult.value = ContentUiState.Error(err.message)
                    }
                }
            }
        }
    }

    fun getDefaultReplyList() {
        // A new factory is built on every call and takes shopElements.content as it is now; shops
        // loaded later don't reach this factory.
        dataSourceFactory = DefaultReplyDataSourceFactory(
            iDefaultReplyRepository,
            request,
            messageResult,
            shopElements.content
        )
        loader += viewModelScope.launch {
            dataSourceFactory?.apply {
                // Collection is skipped whenever the factory reports its paging flow is not
                // cleared.
                if (!isPagingFlowCleared()) return@apply

                // Caching in viewModelScope keeps loaded pages across collectors; each snapshot
                // replaces pagingData.
                getDefaultReplyList().cachedIn(viewModelScope)?.collect {
                    pagingData.value = it
                }
            }

        }
    }

    // Loads the shop list once if it is not cached yet, then rebuilds the reply list.
    fun readDefaultReplyListAndAllShopsThenMergeFlow(): Flow<Unit> {
        return flow {
            // Once shops are cached, the fetch is skipped and the list reload follows straight
            // away.
            if (shopElements.content.isNotEmpty()) {
                emit(Unit)
            } else {
                when (val response = iDefaultReplyRepository.getShopElements()) {
                    is ResponseResult.Success -> {
                        shopElements = response.component1()
                        emit(Unit)
                    }
                    is ResponseResult.Error -> {
                        val err: CamelotErrorElement = response.component1().getErrorElement()
                        val errMsg = errorMessageWidgetDomain.getErrorMessageResourceId(err.name)
                        if (errMsg != null && errMsg.titleId != null) {
                            messageResult.value = ContentUiState.ApiError(errMsg.titleId, errMsg.messageId)
                        } else {
                            messageResult.value = ContentUiState.Error(err.message)
                        }
                        // Emits even after an error, so the list still reloads, just with an empty
                        // shop list.
                        emit(Unit)
                    }
                }
            }
        }
            .flatMapMerge {
                flow {
                    getDefaultReplyList()
                    emit(Unit)
                }
            }
    }

    fun updateEditable() {
        // Only updates the request; the next reload picks it up.
        request.setEditable(iUserLogicDomain.isSalesRole())
    }

    fun setPlatforms(platforms: ArrayList<String>) {
        // Joins with a bare comma, so ["a","b"] becomes "a,b"; no reload is triggered.
        request.setPlatform(platforms.joinToString(","))
    }

    fun setLabels(labels: Array<String>? = null) {
        // A null or empty array clears the label; otherwise the default ", " separator is used, so
        // ["x","y"] becomes "x, y", unlike the bare comma used for platforms.
        request.setLabel(labels?.let {
            if (it.isNotEmpty())
                labels.joinToString()
            else
                null
        })
        // Applies the same reset and reload as applyFilter.
        request.setPage(1)
        dataSourceFactory?.clear()
        pagingData.value = PagingData.empty()
        getDefaultReplyList()
    }
}
