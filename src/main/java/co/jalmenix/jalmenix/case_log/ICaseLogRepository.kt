package co.jalmenix.jalmenix.case_log

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.StatusChangeLogsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.StatusChangeLogsElement

/**
 * Abstraction over the status change log source so callers can be given a different
 * implementation.
 */
interface ICaseLogRepository {
    /**
     * Results are wrapped in ResponseResult; failures come back as its Error, never as null.
     */
    suspend fun getStatusChangeLogs(
        statusChangeLogsRequest: StatusChangeLogsRequest
    ): ResponseResult<StatusChangeLogsElement, CamelotErrorElement>
}
