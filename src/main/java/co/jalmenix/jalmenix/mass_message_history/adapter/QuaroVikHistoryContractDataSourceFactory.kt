/*
 * Builds the paged data sources for one history's recipient list. The paging library calls create
 * again after each invalidation, and every source it gets shares the same repo, paging value and
 * load-state LiveData.
 */
package co.jalmenix.jalmenix.mass_message_history.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.mass_message_history.GroupMessageHistoryRepo
import co.jalmenix.jalmenix.util.ChatUiState

class QuaroVikHistoryContractDataSourceFactory(
    private val repo: GroupMessageHistoryRepo,
    private val data: QuaroVikHistoryContractPageKeyedDataSource.PageKeyedDataSourceValue,
    private val historyListViewModel: MutableLiveData<ChatUiState<QuaroVikHistoryContractElement>>) : DataSource.Factory<Int, QuaroVikHistoryContractElement.Data>() {

    override fun create(): DataSource<Int, QuaroVikHistoryContractElement.Data> =
        QuaroVikHistoryContractPageKeyedDataSource(repo, historyListViewModel, data)
}
