/*
 * Exposes the paged message-history list for the screen. A LivePagedListBuilder wraps a data
 * source factory that is given both the repo and the results LiveData, so the factory can publish
 * outcomes there alongside the pages.
 */
package co.jalmenix.jalmenix.mass_message_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryDataSourceFactory
import co.jalmenix.jalmenix.util.UiResult

class QuaroVikHistoryViewModel(private val repo: GroupMessageHistoryRepo) : ViewModel() {
    /**
     * Handed to the data source factory when pagedList is first read; observers see whatever that
     * factory posts.
     */
    val results = MutableLiveData<UiResult<QuaroVikHistoryElement>>()

    private var pagedListData: LiveData<PagedList<QuaroVikHistoryElement.Datum>>? = null

    // Built on first access and reused afterwards.
    val pagedList: LiveData<PagedList<QuaroVikHistoryElement.Datum>>
        get() {
            if (pagedListData == null) {
                // Pages hold 20 rows, with an initial load of 20, and the next page is requested
                // when 5 rows from the end remain. Placeholders are off, so the list grows only as
                // pages arrive.
                pagedListData = LivePagedListBuilder(
                    QuaroVikHistoryDataSourceFactory(repo, results),
                    PagedList.Config.Builder()
                        .setPageSize(20)
                        .setInitialLoadSizeHint(20)
                        .setPrefetchDistance(5)
                        .setEnablePlaceholders(false)
                        .build()
                ).build()
            }
            // Cannot be null here, because the branch above fills it on the first call.
            return pagedListData!!
        }

}
