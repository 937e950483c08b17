/*
 * Creates a fresh history data source each time the paging library asks, handing it the shared
 * repo and the LiveData through which every source reports progress, empty and error states.
 */
package co.jalmenix.jalmenix.mass_message_history.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryElement
import co.jalmenix.jalmenix.mass_message_history.GroupMessageHistoryRepo
import co.jalmenix.jalmenix.util.UiResult

class QuaroVikHistoryDataSourceFactory(
    private val repo: GroupMessageHistoryRepo,
    private val historyListViewModel: MutableLiveData<UiResult<QuaroVikHistoryElement>>)
    : DataSource.Factory<Int, QuaroVikHistoryElement.Datum>() {

    override fun create(): DataSource<Int, QuaroVikHistoryElement.Datum> =
        QuaroVikHistoryPageKeyedDataSource(repo, historyListViewModel)
}
