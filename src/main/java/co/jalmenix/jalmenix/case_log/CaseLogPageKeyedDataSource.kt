package co.jalmenix.jalmenix.case_log

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.StatusChangeLogsRequest
import co.jalmenix.jalmenix.util.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Pages of a room's status-change log, page 1 first and the next page as the list nears its end.
 * The dates already shown are kept for the whole source, so a date title row appears once even
 * when its entries span two pages. The first page's state (progress, rows, empty, error) is
 * reported to liveData; a later page that fails or comes back empty ends the list.
 */
class CaseLogPageKeyedDataSource(
    private val caseLogDataSourceUiDomainFlow: ICaseLogDataSourceUiDomainFlow,
    private val roomId: String,
    private val liveData: MutableLiveData<UiState<CaseLogsUi>>,
    private val context: Context
) : PageKeyedDataSource<Int, CaseLogItem>() {

    private val dateList = mutableListOf<String>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, CaseLogItem>
    ) {
        liveData.postValue(UiState.ShowProgress())
        load(StatusChangeLogsRequest.DEFAULT) { result ->
            when (result) {
                is ResponseResult.Success -> {
                    callback.onResult(result.item.items, null, StatusChangeLogsRequest.DEFAULT + 1)
                    liveData.postValue(if (result.item.items.isEmpty()) UiState.Empty() else UiState.Data(result.item))
                }
                is ResponseResult.Error -> {
                    callback.onResult(emptyList(), null, null)
                    liveData.postValue(UiState.Error(result.throwable.toString()))
                }
                null -> callback.onResult(emptyList(), null, null)
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CaseLogItem>) {
        load(params.key) { result ->
            val items = (result as? ResponseResult.Success)?.item?.items.orEmpty()
            callback.onResult(items, if (items.isEmpty()) null else params.key + 1)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CaseLogItem>) {
    }

    private fun load(page: Int, onResult: (ResponseResult<CaseLogsUi, *>?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            caseLogDataSourceUiDomainFlow
                .fetchStatusChangeLogs(StatusChangeLogsRequest(roomId, page), dateList, context)
                .collect { onResult(it) }
        }
    }
}
