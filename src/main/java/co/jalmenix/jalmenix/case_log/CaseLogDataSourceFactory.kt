/*
 * Makes a new CaseLogPageKeyedDataSource each time paging asks for one. Every source gets the same
 * flow, room id, context and shared UiState LiveData, so a reloaded source reports to the same
 * observers.
 */
package co.jalmenix.jalmenix.case_log

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import co.jalmenix.jalmenix.util.UiState

class CaseLogDataSourceFactory(
    private val caseLogDataSourceUiDomainFlow: ICaseLogDataSourceUiDomainFlow,
    private val roomId: String,
    private val liveData: MutableLiveData<UiState<CaseLogsUi>>,
    private val context: Context
) : DataSource.Factory<Int, CaseLogItem>() {
    override fun create(): DataSource<Int, CaseLogItem> {
        return CaseLogPageKeyedDataSource(caseLogDataSourceUiDomainFlow, roomId, liveData, context)
    }
}
