package co.jalmenix.jalmenix.mass_message_history.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.QuaroVikHistoryContractRequest
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.mass_message_history.GroupMessageHistoryRepo
import co.jalmenix.jalmenix.util.ChatUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pages the recipients of one mass message, 20 at a time by offset, narrowed to the chosen send
 * state. Each loaded page is also posted to historyListViewModel (progress, the page's element,
 * empty, error), which the screen reads for its counts and the message template.
 */
class QuaroVikHistoryContractPageKeyedDataSource(
    private val repo: GroupMessageHistoryRepo,
    private val historyListViewModel: MutableLiveData<ChatUiState<QuaroVikHistoryContractElement>>,
    private val data: PageKeyedDataSourceValue
) : PageKeyedDataSource<Int, QuaroVikHistoryContractElement.Data>() {

    /** Which recipients are listed: all, or only those whose send succeeded, failed or is pending. */
    enum class State { All, SUCCESS, FAIL, PENDING }

    /** The mass message whose recipients are listed, and the state filter the screen changes in place. */
    class PageKeyedDataSourceValue(
        var state: State,
        val quaroVikHistoryElementDatum: QuaroVikHistoryElement.Datum
    )

    /** The request for the page at offset; the state becomes exactly one of the three 0/1 flags, or none. */
    private fun request(offset: Int) = QuaroVikHistoryContractRequest(
        messageId = data.quaroVikHistoryElementDatum.id,
        offset = offset,
        failedOnly = if (data.state == State.FAIL) 1 else 0,
        successOnly = if (data.state == State.SUCCESS) 1 else 0,
        pendingOnly = if (data.state == State.PENDING) 1 else 0,
    )

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, QuaroVikHistoryContractElement.Data>
    ) {
        historyListViewModel.postValue(ChatUiState.ShowProgress())
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = repo.fetchQuaroVikHistoryContract(request(0))) {
                is ChannelResult.Error -> historyListViewModel.postValue(ChatUiState.Error(result.throwable))
                is ChannelResult.Success -> {
                    val rows = result.item.data
                    // No next key once a page comes back short or the total is reached.
                    val next = if (rows.size < QuaroVikHistoryContractRequest.PAGE_SIZE || rows.size >= result.item.totalCount) null else rows.size
                    callback.onResult(rows, null, next)
                    historyListViewModel.postValue(if (rows.isEmpty()) ChatUiState.Empty() else ChatUiState.Data(result.item))
                }
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, QuaroVikHistoryContractElement.Data>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            when (val result = repo.fetchQuaroVikHistoryContract(request(params.key))) {
                is ChannelResult.Error -> historyListViewModel.postValue(ChatUiState.Error(result.throwable))
                is ChannelResult.Success -> {
                    val rows = result.item.data
                    val loaded = params.key + rows.size
                    val next = if (rows.size < QuaroVikHistoryContractRequest.PAGE_SIZE || loaded >= result.item.totalCount) null else loaded
                    callback.onResult(rows, next)
                }
            }
        }
    }

    /** Pages only grow forward from offset 0. */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, QuaroVikHistoryContractElement.Data>
    ) {
    }
}
