/*
 * Declares the source of default reply labels, optionally filtered by keyword, as a flow of
 * success-or-error results.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import kotlinx.coroutines.flow.Flow

interface IDefaultReplyLabelPickerDomainRepository {
    suspend fun getLabels(labelKeyword: String? = null): Flow<ResponseResult<DefaultReplyLabelsUi, CamelotErrorElement>>?
}
