/*
 * Loads contacts order history through the repository into a Paging list and reports the same
 * result to a separate HistoryDataSourceCallback. Only loadInitial fetches anything, because
 * loadAfter and loadBefore are empty. Fetched rows are appended to tempData, a list supplied from
 * outside, so rows from earlier loads stay at its front. Each successful load also advances the
 * shared request's offset by OFFSET_DAYS, so a later call with the same request object starts from
 * the new offset. The launched job is registered with coroutinesJob.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart.paging

import androidx.paging.PageKeyedDataSource

import co.jalmenix.jalmenix.api.struct.request.ContactsOrderHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.IShoppingCartRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob

import app.json.ChannelResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class History91AppPageKeyedDataSource(
    private val coroutines: CoroutineScope,
    private val coroutinesJob: CompositeCoroutinesJob,
    private val iShoppingCartRepository: IShoppingCartRepository,
    private val contactsOrderHistoryRequest: ContactsOrderHistoryRequest,
    private val initDataCallback: HistoryDataSourceFactory.HistoryDataSourceCallback,
    private val tempData: MutableList<ContactsOrderHistoryElement.Data>,
) : PageKeyedDataSource<Int, ContactsOrderHistoryElement.Data>() {
    /**
     * Holds the server's totalCount from the last successful load and is used only to choose which
     * onResult form to call.
     */
    private var totalCount:Int = 0

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ContactsOrderHistoryElement.Data>
    ) {

    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ContactsOrderHistoryElement.Data>
    ) {

    }
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ContactsOrderHistoryElement.Data>
    ) {
        // Runs on Dispatchers.Default, so both callbacks are called off the main thread.
        val job = coroutines.launch(Dispatchers.Default) {
            // The current offset is sent as a string, and the last argument is passed as null.
            val data = iShoppingCartRepository.getContactsOrderHistory(
                contactsOrderHistoryRequest.platform,
                contactsOrderHistoryRequest.channelId,
                contactsOrderHistoryRequest.username,
                contactsOrderHistoryRequest.offset.toString(),
                null
            )
            when(data) {
                is ChannelResult.Error ->{
                    // On error only initDataCallback hears about it, and the paging callback is
                    // not called.
                    initDataCallback.onInitialResult(data)
                }
                is ChannelResult.Success -> {
                    totalCount = data.item.totalCount
                    tempData.addAll(data.item.data)
                    // Takes a snapshot so that later additions to tempData do not change the list
                    // given to either callback.
                    val loadedItems = tempData.toList()
                    // The count reported here is tempData.size, not the server's totalCount.
                    initDataCallback.onInitialResult(ChannelResult.Success(ContactsOrderHistoryElement(loadedItems,tempData.size)))
                    // With more than PAGE_SIZE results, position 0 is declared with a total equal
                    // to the items actually loaded, so no unloaded placeholders appear.
                    if(totalCount > ContactsOrderHistoryRequest.PAGE_SIZE){
                        // For example, with 30 rows in tempData this declares position 0 and a
                        // total of 30, and the null next key offers no further page.
                        callback.onResult(loadedItems,0,loadedItems.size,null,params.requestedLoadSize)
                    }else
                        callback.onResult(loadedItems,null,params.requestedLoadSize)
                    // The offset moves forward only on success and only after both callbacks have
                    // run.
                    contactsOrderHistoryRequest.offset += ContactsOrderHistoryRequest.OFFSET_DAYS

                }
            }
        }
        // The job is added to the composite so that it can be cancelled along with the others.
        coroutinesJob.add(job)


    }
}
