/*
 * Holds a contact's shopping cart and paged order history for a screen, and exposes each as a
 * status flow that pairs the latest data result with a show-more flag. Cart data is fetched once
 * through the repository and cached, then re-emitted whenever the flag flips. When the list is
 * collapsed and the total count is above two, only the first two items are passed on. Order
 * history is paged by a LivePagedListBuilder over HistoryDataSourceFactory, whose callbacks push
 * each initial or load-more result into a shared flow. Both status flows use combine, so nothing
 * is emitted until each paired source has emitted once, and every launched coroutine is registered
 * with one CompositeCoroutinesJob that onCleared cancels.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.ContactsOrderHistoryRequest
import co.jalmenix.jalmenix.api.struct.response.ContactsCartInformationElement
import co.jalmenix.jalmenix.api.struct.response.ContactsOrderHistoryElement
import co.jalmenix.jalmenix.customer_infomation.shopping_cart.paging.HistoryDataSourceFactory
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.UiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class ShoppingCartViewModel(
        private val iShoppingCartRepository: IShoppingCartRepository
) : ViewModel() {

    /**
     * Filled only by a successful fetch with a non-zero totalCount. Once it is set,
     * hasContactsCartInformationFlow skips the repository, and loadMoreContactsCartInformation
     * reads it with !!, so that call needs a prior successful load.
     */
    private var contactsCartInformation: ContactsCartInformationElement? = null

    // Status
    data class ContactsCartInformationStatus(
            val isGreaterThanTwo: Boolean,
            val data: UiResult<ContactsCartInformationElement>,
            val isShowMoreContactsCartInformation: Boolean
    )

    // history
    private var orderHistoryLiveData: LiveData<PagedList<ContactsOrderHistoryElement.Data>>? = null

    /**
     * Built on the first initContactsOrderHistoryLiveData call and kept after that, so later
     * platform, channel or username arguments do not replace it.
     */
    var contactsOrderHistoryRequest: ContactsOrderHistoryRequest? = null
        private set

    /**
     * These shared flows have no replay, so a value emitted while orderHistoryStatusSharedFlow has
     * no collector is dropped.
     */
    private val orderHistoryShowMoreFlow = MutableSharedFlow<Boolean>()

    private val orderHistoryStatusFlow = MutableSharedFlow<Pair<Boolean, ChannelResult<ContactsOrderHistoryElement>>>()

    /**
     * Set by initContactsOrderHistoryLiveData and read inside the combine lambda each time a
     * history result arrives.
     */
    var is91App = false
        private set

    /**
     * Carries the empty state across pages when is91App is set. The first page sets it, and a
     * later non-empty page can only turn it from true to false.
     */
    private var isOrderHistoryEmpty = false

    data class ContactsOrderHistoryStatus(
            val isGreaterThanTwo: Boolean,
            val is91App: Boolean = false,
            val isShowMoreContactsOrderHistory: Boolean,
            val isEmpty: Boolean = false
    )

    /**
     * Re-emits on each new history result or show-more value, using the latest of the other. The
     * pair's first flag is true for the initial page and false for load-more, and an Error becomes
     * UiResult.Error whatever the flag.
     */
    @Suppress("UNUSED")
    val orderHistoryStatusSharedFlow: Flow<UiResult<ContactsOrderHistoryStatus>> = orderHistoryStatusFlow.combine(orderHistoryShowMoreFlow) { resultPair, isShowMore ->

        val historyResult = resultPair.second
        when (historyResult) {
            is ChannelResult.Error -> UiResult.Error(historyResult.throwable)
            is ChannelResult.Success -> {

                val data = historyResult.item
                // For the initial page, isEmpty is whether this page has no items, and with
                // is91App it also seeds isOrderHistoryEmpty. isGreaterThanTwo compares totalCount
                // with MAX_SIZE, so 3 gives true and 2 gives false.
                if (resultPair.first) {

                    val isEmpty = if (is91App) {
                        isOrderHistoryEmpty = data.data.isEmpty()
                        data.data.isEmpty()
                    } else {
                        data.data.isEmpty()
                    }

                    UiResult.Data(ContactsOrderHistoryStatus(
                            isGreaterThanTwo = data.totalCount > MAX_SIZE,
                            is91App = is91App,
                            isShowMoreContactsOrderHistory = isShowMore,
                            isEmpty = isEmpty
                    ))
                } else {
                    // For a load-more page, isEmpty is always false unless is91App is set. With
                    // is91App it reports the carried flag: an empty first page followed by a page
                    // with one item flips it to false.
                    val isEmpty = if (is91App) {
                        if (isOrderHistoryEmpty) {
                            isOrderHistoryEmpty = data.data.isEmpty()
                        }
                        isOrderHistoryEmpty
                    } else {
                        false
                    }

                    UiResult.Data(ContactsOrderHistoryStatus(
                            isGreaterThanTwo = data.totalCount > MAX_SIZE,
                            is91App = is91App,
                            isShowMoreContactsOrderHistory = isShowMore,
                            isEmpty = isEmpty
                    ))
                }

            }
        }
    }

    //cart information

    private val cartInformationFlow = MutableSharedFlow<UiResult<ContactsCartInformationElement>>()

    // for show more
    private val cartShowMoreFlow = MutableSharedFlow<Boolean>()

    /**
     * The last show-more value the cart combine saw. loadMoreContactsCartInformation emits its
     * negation to toggle it.
     */
    private var isShowMoreCartInformation: Boolean = false

    /**
     * Progress, Empty, Error, or a totalCount of two or less passes through with isGreaterThanTwo
     * false. Above two, the expanded state passes the full data, and the collapsed state keeps the
     * first MAX_SIZE items with the original totalCount: for example, totalCount 5 gives two items
     * and totalCount 5. subList needs at least MAX_SIZE entries in data.
     */
    val cartInformationStatusFlow: Flow<ContactsCartInformationStatus> = cartInformationFlow.combine(cartShowMoreFlow) { cartInformation, isShowMore ->
        isShowMoreCartInformation = isShowMore
        if (cartInformation is UiResult.Data && cartInformation.item.totalCount > MAX_SIZE) {
            if (isShowMoreCartInformation) {
                ContactsCartInformationStatus(
                        isGreaterThanTwo = true,
                        data = cartInformation,
                        isShowMoreContactsCartInformation = isShowMoreCartInformation
                )
            } else {
                ContactsCartInformationStatus(
                        isGreaterThanTwo = true,
                        data = UiResult.Data(ContactsCartInformationElement(
                                cartInformation.item.data.subList(0, MAX_SIZE),
                                cartInformation.item.totalCount
                        )),
                        isShowMoreContactsCartInformation = isShowMoreCartInformation
                )
            }
        } else {
            ContactsCartInformationStatus(
                    isGreaterThanTwo = false,
                    data = cartInformation,
                    isShowMoreContactsCartInformation = isShowMoreCartInformation
            )
        }
    }

    /**
     * Handed to HistoryDataSourceFactory as this same instance and not read anywhere else in this
     * class.
     */
    private var orderHistoryList: MutableList<ContactsOrderHistoryElement.Data> = mutableListOf()

    private var jobLauncher = CompositeCoroutinesJob()

    /**
     * Emits the cached cart first, then the flipped flag. Because combine reacts to each emit,
     * collectors see one status with the old flag before the toggled one.
     */
    fun loadMoreContactsCartInformation() {
        jobLauncher.add(viewModelScope.launch {
            cartInformationFlow.emit(UiResult.Data(contactsCartInformation!!))
            cartShowMoreFlow.emit(!isShowMoreCartInformation)
        })
    }

    /**
     * Invalidating the current PagedList's data source makes LivePagedListBuilder create a new one
     * from the factory and reload. Nothing happens when no list has been built or loaded yet.
     */
    fun invalidateOrderHistoryDataSource() {
        val historyLiveDataSize = orderHistoryLiveData?.value?.size ?: 0
        if (historyLiveDataSize == 0) {
            orderHistoryLiveData?.value?.dataSource?.invalidate()
        } else {
            orderHistoryLiveData?.value?.dataSource?.invalidate()
        }
    }

    /**
     * isInit chooses between initial-page and load-more handling in orderHistoryStatusSharedFlow.
     * The emit runs in a launched coroutine, so the data-source callback returns without waiting.
     */
    fun sendContactOrderHistoryStatus(result: ChannelResult<ContactsOrderHistoryElement>, isInit: Boolean) {
        jobLauncher.add(viewModelScope.launch {
            orderHistoryStatusFlow.emit(Pair(isInit, result))
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the jobs registered through jobLauncher.
        jobLauncher.cancel(parent = viewModelScope)
    }

    private fun callContactsCartInformationFlow(
            platform: String,
            channelId: String,
            username: String
    ): Flow<UiResult<ContactsCartInformationElement>> =
            flow {
                // ShowProgress comes first and DismissProgress last, around Data, Empty or Error.
                // A totalCount of 0 emits Empty and leaves the cache null, so the next init
                // fetches again.
                emit(UiResult.ShowProgress())
                when (val result = iShoppingCartRepository.getContactsCartInformation(platform, channelId, username)) {
                    is ChannelResult.Error -> emit(UiResult.Error(result.throwable))
                    is ChannelResult.Success -> {
                        if (result.item.totalCount == 0) {
                            emit(UiResult.Empty())
                        } else {
                            contactsCartInformation = result.item
                            emit(UiResult.Data(result.item))
                        }
                    }
                }
                emit(UiResult.DismissProgress())
            }

    private fun hasContactsCartInformationFlow(
            platform: String,
            channelId: String,
            username: String
    ) = flow {
        // A cached cart emits a single Data with no progress events.
        if (contactsCartInformation == null) {
            emitAll(callContactsCartInformationFlow(platform, channelId, username))
        } else {
            emit(UiResult.Data(contactsCartInformation!!))
        }
    }

    fun initContactsCartInformation(
            platform: String,
            channelId: String,
            username: String,
            isShowMore: Boolean
    ) {
        // The flag is emitted before the cart results, so combine already holds a show-more value
        // when the first cart result arrives.
        jobLauncher.add(viewModelScope.launch {
            cartShowMoreFlow.emit(isShowMore)
            hasContactsCartInformationFlow(
                    platform = platform,
                    channelId = channelId,
                    username = username
            ).collect { cartInformationFlow.emit(it) }
        })
    }

    fun initContactsOrderHistoryLiveData(
            platform: String,
            channelId: String,
            username: String,
            isShowMore: Boolean,
            is91App: Boolean
    ): LiveData<PagedList<ContactsOrderHistoryElement.Data>> {

        // Stored before the data source is built and read by the status flow for every later
        // result.
        this.is91App = is91App

        jobLauncher.add(viewModelScope.launch {
            orderHistoryShowMoreFlow.emit(isShowMore)
        })

        if (contactsOrderHistoryRequest == null) {
            // 91App requests leave the limit null. Other platforms pass PAGE_SIZE as the limit.
            contactsOrderHistoryRequest = if (is91App) {
                ContactsOrderHistoryRequest(
                        platform = platform,
                        channelId = channelId,
                        username = username,
                        limit = null
                )
            } else {
                ContactsOrderHistoryRequest(
                        platform = platform,
                        channelId = channelId,
                        username = username,
                        limit = ContactsOrderHistoryRequest.PAGE_SIZE.toString()
                )
            }
        }

        if (orderHistoryLiveData == null) {

            // The callbacks tag the factory's results with isInit true for the initial load and
            // false for load-more, feeding orderHistoryStatusFlow.
            val dataSource = HistoryDataSourceFactory(
                    viewModelScope,
                    jobLauncher,
                    iShoppingCartRepository,
                    contactsOrderHistoryRequest!!,
                    object : HistoryDataSourceFactory.HistoryDataSourceCallback {
                        override fun onInitialResult(result: ChannelResult<ContactsOrderHistoryElement>) {
                            sendContactOrderHistoryStatus(result, true)
                        }

                        override fun onLoadMoreResult(result: ChannelResult<ContactsOrderHistoryElement>) {
                            sendContactOrderHistoryStatus(result, false)
                        }
                    },
                    is91App,
                    orderHistoryList
            )

            // Pages and the initial load are both PAGE_SIZE. The next page is requested within
            // five items of the end, and with placeholders off the list holds only loaded items.
            val pageListConfig = PagedList.Config.Builder()
                    .setPageSize(ContactsOrderHistoryRequest.PAGE_SIZE)
                    .setInitialLoadSizeHint(ContactsOrderHistoryRequest.PAGE_SIZE)
                    .setPrefetchDistance(5)
                    .setEnablePlaceholders(false)
                    .build()

            // Built once; later calls return this same LiveData, so only the isShowMore and
            // is91App arguments still take effect.
            orderHistoryLiveData = LivePagedListBuilder(dataSource, pageListConfig).build()
        }

        return orderHistoryLiveData!!
    }

    companion object {
        //Check the beginning we have >2 or <2
        private const val MAX_SIZE = 2
    }
}
