/*
 * Loads pages of products through Paging, making one repository call per page, and mirrors each
 * load's outcome into loadDataStatus. Before each call, the requested page number is written into
 * the shared query object, so that object is changed in place on every load. Progress is posted
 * after the repository hands back its flow. Then the first emission is awaited, and the progress
 * is replaced by an error, empty or data status.
 */
package co.jalmenix.jalmenix.chatting.booking.product_select

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import co.jalmenix.jalmenix.util.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement

/**
 * The page key is Int page,
 * and value is list of products to be loaded.
 */
class BookingProductSelectPageKeyedDataSource(
    uiBookingProductSelectState: ProductSelectQuery,
    iBookingProductSelectRepository: IBookingProductSelectRepository,
    private val loadDataStatus: MutableLiveData<UiState<Unit>>
) : PagingSource<Int, UISelectCountProductContent>() {
    private val uiState: ProductSelectQuery = uiBookingProductSelectState

    private val repository: IBookingProductSelectRepository = iBookingProductSelectRepository

    private var currentPage: Int = 1

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, UISelectCountProductContent> {
        // The initial load has no key, so paging starts at page 1.
        val page: Int = params.key ?: 1
        // Page 3 gives a previous key of 2, while page 1 gives null, so nothing is ever prepended
        // before the first page.
        val prevPage: Int? = if (page > 1) page.minus(1) else null
        this.currentPage = page
        // The query's start field receives the page number itself, not an item offset.
        this.uiState.start = page
        val response: Flow<ResponseResult<ProductPage, CamelotErrorElement>>? = this.repository.getUiSelectCountProductList(this.uiState)
        this.loadDataStatus.postValue(UiState.ShowProgress())

        return when (val result = response?.first()) {
            // A null flow from the repository fails the load without posting any status, so
            // progress stays shown.
            null -> LoadResult.Error(IllegalStateException("no product list"))
            is ResponseResult.Error -> {
                // The error replaces the progress, so the screen stops loading and shows it.
                loadDataStatus.postValue(UiState.Error(result.throwable.getErrorMessage()))
                LoadResult.Error<Int, UISelectCountProductContent>(result.throwable.asThrowable())
            }
            is ResponseResult.Success -> {
                val localPage: ProductPage = result.item
                // A zero total posts Empty, and the empty page with a null next key stops
                // appending.
                if (localPage.total == 0) {
                    loadDataStatus.postValue(UiState.Empty())
                    return LoadResult.Page(
                        listOf<UISelectCountProductContent>(),
                        prevPage,
                        null
                    )
                }
                loadDataStatus.postValue(UiState.Data(Unit))
                // A nonzero total with no products on this page also ends paging; otherwise page 2
                // yields next key 3.
                if (localPage.products.isEmpty()) LoadResult.Page(
                    listOf<UISelectCountProductContent>(),
                    prevPage,
                    null
                ) else LoadResult.Page(localPage.products, prevPage, page.plus(1))
            }
        }
    }

    /**
     * Returns the page number of the page closest to the anchor item position as the refresh key.
     */
    override fun getRefreshKey(state: PagingState<Int, UISelectCountProductContent>): Int? {
        return state.anchorPosition?.let { anchor ->
            val closest = state.closestPageToPosition(anchor)
            // If the closest page has prevKey 2, the refresh key is 3; for the first page prevKey
            // is null, so nextKey 2 minus 1 gives 1.
            closest?.prevKey?.plus(1) ?: closest?.nextKey?.minus(1)
        }
    }
}
