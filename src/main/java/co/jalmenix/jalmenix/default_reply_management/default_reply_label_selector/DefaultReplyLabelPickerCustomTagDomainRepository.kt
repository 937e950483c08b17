/*
 * Adapts custom tag search to the default reply label picker contract. Each search result becomes
 * either one emitted label list or one error.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import app.json.ChannelResult
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.batch_processing_selector.CustomTagApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DefaultReplyLabelPickerCustomTagDomainRepository(
    iCustomTagRepository: CustomTagApi,
) : IDefaultReplyLabelPickerDomainRepository {
    private val customTagRepository = iCustomTagRepository

    override suspend fun getLabels(labelKeyword: String?): Flow<ResponseResult<DefaultReplyLabelsUi, CamelotErrorElement>> {
        return flow {
            // A null keyword searches with an empty string.
            val labels = labelKeyword ?: ""
            // The search runs only when the returned flow is collected, and each collection emits
            // one result.
            when (val result = customTagRepository.searchCustomTags(labels)) {
                is ChannelResult.Success -> {
                    // A missing item or data yields an empty list, which the view model shows as
                    // Empty.
                    val labels = result.item?.data.orEmpty().map { it.name }
                    emit(ResponseResult.Success(DefaultReplyLabelsUi(DefaultReplyLabelsUi.Content(labels))))
                }
                is ChannelResult.Error -> {
                    emit(ResponseResult.Error(result.throwable))
                }
            }
        }
    }
}
