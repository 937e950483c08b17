package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.recyclerview.widget.RecyclerView
import co.jalmenix.jalmenix.chatting.booking.UiBookingBundle
import co.jalmenix.jalmenix.chatting.booking.product_select.BookingProductSelectAdapterViewModel.AdapterViewState
import co.jalmenix.jalmenix.chatting.product_referral.ProductSelectSort
import co.jalmenix.jalmenix.util.UiState
import co.jalmenix.jalmenix.util.language.LanguageType

/**
 * The product list of the booking's first step: pages of the shop's products for the case's
 * platform and channel, filtered by availability and keyword and sorted as picked. Sort and
 * status are kept as (index, option) pairs, the index being what the pickers preselect.
 */
class BookingProductSelectViewModel(private val repository: IBookingProductSelectRepository) : ViewModel() {

    /** Select browses the list; Search and SearchGradient (list scrolled) are the search modes. */
    enum class ViewSwitchStatus { Select, Search, SearchGradient }

    private var sortOptions: List<ProductSelectSort> = emptyList()
    private var statusOptions: List<Pair<String, String>> = emptyList()

    private val mutableSelectedSort = MutableLiveData<Pair<Int, ProductSelectSort>>()
    val selectedSort: LiveData<Pair<Int, ProductSelectSort>> = mutableSelectedSort

    private val mutableSelectedStatus = MutableLiveData<Pair<Int, Pair<String, String>>>()
    val selectedStatus: LiveData<Pair<Int, Pair<String, String>>> = mutableSelectedStatus

    private val mutableViewSwitchStatus = MutableLiveData(ViewSwitchStatus.Select)
    val viewSwitchStatus: LiveData<ViewSwitchStatus> = mutableViewSwitchStatus

    private val mutableUiState = MutableLiveData<UiState<Unit>>()
    val uiState: LiveData<UiState<Unit>> = mutableUiState

    /** The page source now in use; a new one replaces it on every refresh. */
    var dataSource: BookingProductSelectPageKeyedDataSource? = null

    private var query: ProductSelectQuery? = null
    private val mutableQuery = MutableLiveData<ProductSelectQuery>()

    val productList: LiveData<PagingData<UISelectCountProductContent>> = mutableQuery.switchMap { query ->
        Pager(PagingConfig(pageSize = query.limit)) {
            BookingProductSelectPageKeyedDataSource(query, repository, mutableUiState).also { dataSource = it }
        }.liveData.cachedIn(viewModelScope)
    }

    fun setFilterOptions(sorts: List<ProductSelectSort>, statuses: List<Pair<String, String>>) {
        sortOptions = sorts
        statusOptions = statuses
        if (mutableSelectedSort.value == null && sorts.isNotEmpty()) mutableSelectedSort.value = Pair(0, sorts[0])
        if (mutableSelectedStatus.value == null && statuses.isNotEmpty()) mutableSelectedStatus.value = Pair(0, statuses[0])
    }

    fun sortNames(): ArrayList<String> = ArrayList(sortOptions.map { it.title })

    fun statusNames(): ArrayList<String> = ArrayList(statusOptions.map { it.first })

    fun setSort(index: Int) {
        mutableSelectedSort.value = Pair(index, sortOptions[index])
        query?.productSelectSort = sortOptions[index].status
        refreshList()
    }

    fun setStatus(index: Int) {
        mutableSelectedStatus.value = Pair(index, statusOptions[index])
        query?.availability = statusOptions[index].second
        refreshList()
    }

    /** Starts the list for the case's platform and channel, in the given language. */
    fun loadProducts(lang: LanguageType, bundle: UiBookingBundle) {
        val newQuery = ProductSelectQuery(
            availability = selectedStatus.value?.second?.second ?: "",
            platform = bundle.platform,
            channelId = bundle.channelId,
            lang = lang,
            productSelectSort = selectedSort.value?.second?.status ?: ProductSelectSort.Status.New
        )
        query = newQuery
        mutableQuery.value = newQuery
    }

    /** Leaves search: no keyword, browsing mode. The list reloads only through refreshList. */
    fun reset() {
        query?.keyword = ""
        mutableViewSwitchStatus.value = ViewSwitchStatus.Select
    }

    /** Loads the list again from its first page with the current filters. */
    fun refreshList() {
        query?.start = 1
        query?.let { mutableQuery.value = it }
    }

    fun search(keyword: String) {
        query?.keyword = keyword
        mutableViewSwitchStatus.value = ViewSwitchStatus.Search
        refreshList()
    }

    fun setSearchFocused(isFocused: Boolean) {
        if (isFocused) {
            mutableViewSwitchStatus.value = ViewSwitchStatus.Search
        } else if (query?.keyword.isNullOrEmpty()) {
            mutableViewSwitchStatus.value = ViewSwitchStatus.Select
        }
    }

    /** While searching, a list scrolled off its top gets the search bar's shadow. */
    fun onRecyclerScrolled(recyclerView: RecyclerView) {
        val status = mutableViewSwitchStatus.value
        if (status == ViewSwitchStatus.Select) return
        val scrolled = recyclerView.canScrollVertically(-1)
        val next = if (scrolled) ViewSwitchStatus.SearchGradient else ViewSwitchStatus.Search
        if (status != next) mutableViewSwitchStatus.value = next
    }

    /** The picked-items panel shows while something is picked and the list is being browsed. */
    fun panelVisibility(selectionState: LiveData<AdapterViewState>): LiveData<Boolean> {
        val mediator = MediatorLiveData<Boolean>()
        val combiner = ShowSimperStatusCombiner(selectionState, viewSwitchStatus, mediator)
        mediator.addSource(selectionState) { combiner() }
        mediator.addSource(viewSwitchStatus) { combiner() }
        return mediator
    }
}
