/*
 * Adapts the default reply repository's label lookup to the picker contract, re-emitting its
 * success or error as one flow value.
 */
package co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DefaultReplyLabelPickerDomainRepository(
    iDefaultReplyRepository: IDefaultReplyRepository,
) : IDefaultReplyLabelPickerDomainRepository {
    private val defaultReplyRepository = iDefaultReplyRepository

    override suspend fun getLabels(labelKeyword: String?): Flow<ResponseResult<DefaultReplyLabelsUi, CamelotErrorElement>> = flow {
        // Runs on collection and passes the keyword on unchanged, null included, whereas the
        // custom tag version turns null into an empty string.
        when (val result = defaultReplyRepository.getDefaultReplyLabels(labelKeyword)) {
            is ResponseResult.Success -> {
                emit(ResponseResult.Success(DefaultReplyLabelsUi(DefaultReplyLabelsUi.Content(result.item.content.labels))))
            }
            is ResponseResult.Error -> {
                emit(ResponseResult.Error(result.throwable))
            }
        }
    }
}
