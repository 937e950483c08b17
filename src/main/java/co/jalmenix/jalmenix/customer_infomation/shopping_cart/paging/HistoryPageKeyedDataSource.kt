/*
 * Loads contact order history page by page for the paging library. Each fetch runs in a coroutine
 * launched on Dispatchers.IO, and the resulting Job is added to coroutinesJob. loadInitial fetches
 * with the request's own offset and records totalCount. loadAfter then moves forward in PAGE_SIZE
 * steps tracked by pageIndex and does not use the keys it is given. Each result goes to
 * historyDataSourceCallBack first, and only a success is then passed to the paging callback.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart.paging

import androidx.paging.PageKeyedDataSource
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.ContactsOrderHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.IShoppingCartRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryPageKeyedDataSource(private val coroutines: CoroutineScope,
                                 private val coroutinesJob: CompositeCoroutinesJob,
                                 private val iShoppingCartRepository: IShoppingCartRepository,
                                 private val contactsOrderHistoryRequest: ContactsOrderHistoryRequest,
                                 private val historyDataSourceCallBack: HistoryDataSourceFactory.HistoryDataSourceCallback
) : PageKeyedDataSource<Int, ContactsOrderHistoryElement.Data>() {

    /**
     * Number of loadAfter calls made so far. It starts at 0 and only grows, so the offsets this
     * instance requests only move forward.
     */
    private var pageIndex = 0

    /**
     * Total reported by the first successful response. It is used only to choose which onResult
     * form loadInitial calls.
     */
    private var totalCount = 0

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ContactsOrderHistoryElement.Data>) {

        coroutinesJob.add(coroutines.launch (Dispatchers.IO){
            val result = iShoppingCartRepository.getContactsOrderHistory(
                contactsOrderHistoryRequest.platform,
                contactsOrderHistoryRequest.channelId,
                contactsOrderHistoryRequest.username,
                contactsOrderHistoryRequest.offset.toString(),
                contactsOrderHistoryRequest.limit)

            // The listener is told before the result type is checked, so it sees failures too, and
            // it runs on the IO dispatcher.
            this@HistoryPageKeyedDataSource.historyDataSourceCallBack.onInitialResult(result)

            when (result) {
                is ChannelResult.Success -> {

                    totalCount = result.item.totalCount

                    // When the total is larger than one page, the result also gives position 0 and
                    // totalCount, so paging can size the whole list up front. Both forms offer
                    // requestedLoadSize as the next key, so loadAfter can still be called
                    // afterwards.
                    if (totalCount > ContactsOrderHistoryRequest.PAGE_SIZE) {
                        callback.onResult(
                            result.item.data,
                            0,
                            this@HistoryPageKeyedDataSource.totalCount,
                            null,
                            params.requestedLoadSize
                        )
                    } else {
                        // No previous key and no placeholder count. This branch is taken when
                        // the reported total fits in one page.
                        callback.onResult(
                            result.item.data,
                            null,
                            params.requestedLoadSize)
                    }

                }
                else -> {}
            }
        })
    }

    // Only forward paging is supported.
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ContactsOrderHistoryElement.Data>) {

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ContactsOrderHistoryElement.Data>) {

        pageIndex += 1
        // The item offset is this source's own: the shared request's offset counts days (91App's
        // windows and the "last N days" label), and a reload after invalidation starts again at 0.
        // With pageIndex 2 the offset is 2 * PAGE_SIZE, the start of the third page.
        val offset = pageIndex * ContactsOrderHistoryRequest.PAGE_SIZE

        coroutinesJob.add(coroutines.launch (Dispatchers.IO){
            val result = iShoppingCartRepository.getContactsOrderHistory(
                contactsOrderHistoryRequest.platform,
                contactsOrderHistoryRequest.channelId,
                contactsOrderHistoryRequest.username,
                offset.toString(),
                contactsOrderHistoryRequest.limit)

            this@HistoryPageKeyedDataSource.historyDataSourceCallBack.onLoadMoreResult(result)

            when (result) {
                is ChannelResult.Success -> {
                    // An empty page is not passed on, so no next key is offered from it. A
                    // non-success result likewise calls nothing here.
                    if (!result.item.data.isEmpty()) {
                        // The next key grows by requestedLoadSize, so key 30 with a load size of
                        // 30 gives 60. Only pageIndex decides the offset that is fetched.
                        callback.onResult(result.item.data, params.key + params.requestedLoadSize)
                    }
                }
                else -> {}
            }
        })
    }
}
