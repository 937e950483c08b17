/*
 * Loads mass message history from the repo in pages of 20, running each request on an IO
 * coroutine. loadInitial fetches offset 0 and posts progress before the fetch, then either dismiss
 * or empty after it. loadAfter advances pageIndex to ask for the following offsets. Errors from
 * either load go to historyListViewModel and not to the paging callback.
 */
package co.jalmenix.jalmenix.mass_message_history.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.QuaroVikHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.mass_message_history.GroupMessageHistoryRepo
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuaroVikHistoryPageKeyedDataSource(
    private val repo: GroupMessageHistoryRepo,
    private val historyListViewModel: MutableLiveData<UiResult<QuaroVikHistoryElement>>
) : PageKeyedDataSource<Int, QuaroVikHistoryElement.Datum>() {

    /**
     * Counts the pages requested after the first. It lives only as long as this source, so a
     * source rebuilt by the factory starts again at 0.
     */
    private var pageIndex = 0

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, QuaroVikHistoryElement.Datum>) {
        // Incremented before the request, so the first loadAfter asks for offset 20 and the second
        // for 40. The offset comes from this counter, not from params.key.
        pageIndex += 1
        CoroutineScope(Dispatchers.IO).launch {
            // 20 items per page
            val request =
                QuaroVikHistoryRequest(
                    offset = pageIndex * 20
                )
            repo.fetchQuaroVikHistory(request).apply {
                if (this is ChannelResult.Error) {
                    historyListViewModel.postValue(UiResult.Error(this.throwable))
                } else if (this is ChannelResult.Success) {
                    // The next key is the current key plus the requested size: key 20 with size 20
                    // gives 40.
                    callback.onResult(this.item.data, params.key + params.requestedLoadSize)
                }
            }
        }
    }

    /**
     * Empty: the history pages only forward from offset 0.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, QuaroVikHistoryElement.Datum>)  {
    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, QuaroVikHistoryElement.Datum>) {
        // Posted before the fetch starts, so progress shows while the first page is loading.
        historyListViewModel.postValue(UiResult.ShowProgress())
        CoroutineScope(Dispatchers.IO).launch {
            val request =
                QuaroVikHistoryRequest(
                    offset = 0
                )
            repo.fetchQuaroVikHistory(request).apply {
                if (this is ChannelResult.Error) {
                    historyListViewModel.postValue(UiResult.Error(this.throwable))
                } else if (this is ChannelResult.Success) {
                    // Above 20 rows, the total count and position 0 go to the callback as well, so
                    // the list can size itself to every row up front. In both branches the next
                    // key is requestedLoadSize.
                    if (this.item.totalCount > 20) {
                        callback.onResult(
                            this.item.data,
                            0,
                            this.item.totalCount,
                            null,
                            params.requestedLoadSize
                        )
                    } else {
                        callback.onResult(this.item.data, null, params.requestedLoadSize)
                    }
                    // An empty first page posts Empty instead of DismissProgress, so the list can
                    // show its empty state.
                    if (this.item.data.isNotEmpty()) {
                        historyListViewModel.postValue(UiResult.DismissProgress())
                    } else {
                        historyListViewModel.postValue(UiResult.Empty())
                    }
                }
            }
        }

    }
}
