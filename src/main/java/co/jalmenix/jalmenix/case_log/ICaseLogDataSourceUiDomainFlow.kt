/*
 * Turns status-change log requests, or raw server results, into flows of CaseLogsUi results. Both
 * methods take a caller-owned mutable dateList and a Context, and the emitted values may be null.
 * Failures come back as ResponseResult errors carrying a CamelotErrorElement.
 */
package co.jalmenix.jalmenix.case_log

import android.content.Context
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.StatusChangeLogsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.StatusChangeLogsElement
import kotlinx.coroutines.flow.Flow

interface ICaseLogDataSourceUiDomainFlow {

    fun fetchStatusChangeLogs(
        statusChangeLogsRequest: StatusChangeLogsRequest,
        dateList: MutableList<String>,
        context: Context,
    ): Flow<ResponseResult<CaseLogsUi, CamelotErrorElement>?>

    fun mapStatusChangeLogs(
        httpsStatus: ResponseResult<StatusChangeLogsElement, CamelotErrorElement>,
        dateList: MutableList<String>,
        context: Context
    ): Flow<ResponseResult<CaseLogsUi, CamelotErrorElement>?>

}
