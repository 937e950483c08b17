/*
 * Holds the paged LiveData for the case log list, plus resultLiveData, which the data sources fill
 * with UiState updates. The first call to getPagedList builds the paging pipeline for a room and
 * caches it. Pages hold 10 items, the first load asks for 10, loading starts within 5 items of the
 * end, and there are no placeholders.
 */
package co.jalmenix.jalmenix.case_log

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import co.jalmenix.jalmenix.util.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CaseLogViewModel @Inject constructor(
    private val caseLogDataSourceUiDomainFlow: ICaseLogDataSourceUiDomainFlow
) : ViewModel() {

    /**
     * Cached after the first build and reused while the ViewModel lives.
     */
    private var pagedList: LiveData<PagedList<CaseLogItem>>? = null

    /**
     * Passed to every data source the factory creates, so all their results arrive in this one
     * LiveData.
     */
    val resultLiveData = MutableLiveData<UiState<CaseLogsUi>>()

    fun getPagedList(roomId: String, context: Context): LiveData<PagedList<CaseLogItem>> {
        // Later calls skip this block, so a different roomId or context is ignored once the list
        // exists.
        if (pagedList == null) {
            val dataSourceFactory =
                CaseLogDataSourceFactory(caseLogDataSourceUiDomainFlow, roomId, resultLiveData, context)
            pagedList =
                LivePagedListBuilder<Int, CaseLogItem>(
                    dataSourceFactory,
                    PagedList.Config.Builder()
                        .setPageSize(10)
                        .setInitialLoadSizeHint(10)
                        .setPrefetchDistance(5)
                        .setEnablePlaceholders(false)
                        .build()
                ).build()
        }
        return pagedList!!
    }
}
