/*
 * Builds one paged list of contract history rows and lets callers swap the query and reload it.
 * createPagedList stores the query and, only on its first call, wires a factory whose create()
 * reads the data field at creation time, so each new data source uses the last query stored. Later
 * calls return the same LiveData. invalidateDataSource replaces the query and invalidates the
 * current source, which makes the list ask the factory for a fresh one.
 */
package co.jalmenix.jalmenix.mass_message_history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryContractDataSourceFactory
import co.jalmenix.jalmenix.mass_message_history.adapter.QuaroVikHistoryContractPageKeyedDataSource
import co.jalmenix.jalmenix.util.ChatUiState

class QuaroVikEditViewModel(private val groupMessageHistoryRepo: GroupMessageHistoryRepo) : ViewModel() {

    /**
     * Null until createPagedList first runs; while it is null, invalidateDataSource only stores
     * the query.
     */
    var pagedList: LiveData<PagedList<QuaroVikHistoryContractElement.Data>>? = null

    private lateinit var data: QuaroVikHistoryContractPageKeyedDataSource.PageKeyedDataSourceValue
    val resultLiveData = MutableLiveData<ChatUiState<QuaroVikHistoryContractElement>>()

    fun createPagedList(data: QuaroVikHistoryContractPageKeyedDataSource.PageKeyedDataSourceValue): LiveData<PagedList<QuaroVikHistoryContractElement.Data>> {
        // Set before the null check so that a repeat call also updates the query used by the next
        // data source.
        this.data = data

        if (pagedList == null) {

            val dataSourceFactory = object : DataSource.Factory<Int, QuaroVikHistoryContractElement.Data>() {
                // Each source gets resultLiveData, so load results from every reload are reported
                // to the same LiveData.
                override fun create(): DataSource<Int, QuaroVikHistoryContractElement.Data> =
                    QuaroVikHistoryContractDataSourceFactory(repo = groupMessageHistoryRepo, data = this@QuaroVikEditViewModel.data, historyListViewModel = resultLiveData).create()
            }

            // With pages of 20 and a prefetch distance of 5, scrolling to the 15th of 20 loaded
            // rows asks for the next page; with placeholders off, the list only grows as pages
            // arrive.
            val config =  PagedList.Config.Builder()
                .setPageSize(20)                         // 每次一次加載的資料長度
                .setInitialLoadSizeHint(20)              // 總共初始表格可加載的長度
                .setPrefetchDistance(5)                 // 表格到還剩幾個長度時進行加載
                .setEnablePlaceholders(false)
                .build()

            pagedList = LivePagedListBuilder<Int, QuaroVikHistoryContractElement.Data>(dataSourceFactory, config).build()
        }
        return pagedList!!
    }

    fun invalidateDataSource(data: QuaroVikHistoryContractPageKeyedDataSource.PageKeyedDataSourceValue) {

        this.data = data
        pagedList?.value?.dataSource?.invalidate()
    }

}
