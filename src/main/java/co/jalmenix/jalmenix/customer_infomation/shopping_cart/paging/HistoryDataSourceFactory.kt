/*
 * Chooses which paged source backs the order-history list and gives each new source the same
 * scope, job holder, repository, request and result listener. Paging calls create() whenever it
 * needs a new source, so each one starts with fresh paging state. The is91App flag picks the 91App
 * variant, which also receives tempDataFor91App, or the standard page-keyed source.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart.paging

import androidx.paging.DataSource
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.ContactsOrderHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.IShoppingCartRepository
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import kotlinx.coroutines.CoroutineScope

class HistoryDataSourceFactory(private val coroutines: CoroutineScope,
                               private val coroutinesJob: CompositeCoroutinesJob,
                               private val iShoppingCartRepository: IShoppingCartRepository,
                               private val contactsOrderHistoryRequest: ContactsOrderHistoryRequest,
                               private val initDataCallback: HistoryDataSourceCallback,
                               private val is91App: Boolean = false,
                               private val tempDataFor91App: MutableList<ContactsOrderHistoryElement.Data>
) : DataSource.Factory<Int, ContactsOrderHistoryElement.Data>() {

    /**
     * Receives each raw repository result: onInitialResult for the first page and onLoadMoreResult
     * for later pages. The standard source calls it on the IO dispatcher, for failures as well as
     * successes, before handing data to the paging library.
     */
    interface HistoryDataSourceCallback {
        fun onInitialResult(result: ChannelResult<ContactsOrderHistoryElement>)
        fun onLoadMoreResult(result: ChannelResult<ContactsOrderHistoryElement>)
    }

    /**
     * Builds a new instance on every call. When is91App is false, tempDataFor91App is not passed
     * on.
     */
    override fun create(): DataSource<Int, ContactsOrderHistoryElement.Data> {
        return if (is91App) {
            History91AppPageKeyedDataSource(coroutines, coroutinesJob, iShoppingCartRepository,
                contactsOrderHistoryRequest, initDataCallback, tempDataFor91App)
        } else {
            HistoryPageKeyedDataSource(coroutines, coroutinesJob, iShoppingCartRepository,
                contactsOrderHistoryRequest, initDataCallback)
        }
    }

}
