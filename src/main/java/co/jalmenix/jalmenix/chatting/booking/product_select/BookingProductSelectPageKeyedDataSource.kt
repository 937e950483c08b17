package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.jalmenix.jalmenix.util.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.json.ResponseResult

/**
 * The page key is Int page,
 * and value is list of products to be loaded.
 */
class BookingProductSelectPageKeyedDataSource(
    uiBookingProductSelectState: UiBookingProductSelectState,
    iBookingProductSelectRepository: IBookingProductSelectRepository,
    private val loadDataStatus: MutableLiveData<UiState<Unit>>
) : PagingSource<Int, SelectCountProductContent>() {
    private val uiState: UiBookingProductSelectState = uiBookingProductSelectState

    private val repository: IBookingProductSelectRepository = iBookingProductSelectRepository

    private var currentPage: Int = 1

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, SelectCountProductContent> {
        // A null key means the initial load, so paging starts at page 1; page 1 has no previous
        // key.
        val page: Int = params.key ?: 1
        val prevPage: Int? = if (page > 1) page.minus(1) else null
        this.currentPage = page
        // The page number is written into the shared UI state before the repository call, which
        // reads the page from that state.
        this.uiState.setStart(page)
        val response: Flow<ResponseResult<SelectCountProductPage>> = this.repository.getProducts(this.uiState)
        // Progress is posted after the request flow is built but before the first emission is
        // awaited.
        this.loadDataStatus.postValue(UiState.ShowProgress())

        return when (val result = response.first()) {
            is ResponseResult.Error -> {
                // On error no further status is posted, so loadDataStatus stays at the progress
                // value.
                LoadResult.Error<Int, SelectCountProductContent>(result.error.throwable)
            }
            is ResponseResult.Success -> {
                val localPage: SelectCountProductPage = result.item
                // A total count of zero marks the whole result as empty, distinct from running
                // past the last page.
                if (localPage.totalCount == 0) {
                    loadDataStatus.postValue(UiState.Empty())
                    return LoadResult.Page(
                        listOf<SelectCountProductContent>(),
                        prevPage,
                        null
                    )
                }
                loadDataStatus.postValue(UiState.Data(Unit))
                // An empty product list on a non-empty result ends paging by returning a null next
                // key; otherwise the next key is page + 1, e.g. page 3 gives prev 2, next 4.
                if (localPage.products.isEmpty()) LoadResult.Page(
                    listOf<SelectCountProductContent>(),
                    prevPage,
                    null
                ) else LoadResult.Page(localPage.products, prevPage, page.plus(1))
            }
        }
    }

    /**
     * Returns the anchor item position as the refresh key, not a page number derived from it.
     */
    override fun getRefreshKey(state: PagingState<Int, SelectCountProductContent>): Int? {
        return state.anchorPosition
    }
}
