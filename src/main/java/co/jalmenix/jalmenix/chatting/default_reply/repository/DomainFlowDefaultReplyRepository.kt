/*
 * Deletes a default reply and then, only if the delete succeeded, loads a page of default replies,
 * all exposed as one Flow. deleteDefaultReload wraps the suspend delete in a flow, and
 * flatMapMerge passes its result to getDefaultReplyFlow. That function either forwards the failure
 * or calls the inherited fetch.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow

class DomainFlowDefaultReplyRepository(
    iDefaultReplyRepository: IDefaultReplyRepository,
) : IDomainFlowDefaultReplyRepository(iDefaultReplyRepository) {
    override fun deleteDefaultReload(
        filter: String?,
        label: String?,
        page: Int,
        pageSize: Int,
        defaultReplyId: String
    ): Flow<ResponseResult<DefaultReplyMessageElement, CamelotErrorElement>> {
        // The upstream emits exactly one delete result, so flatMapMerge starts only one inner flow
        // and its concurrency never comes into play.
        return flow { emit(deleteDefaultReply(defaultReplyId)) }
            .flatMapMerge { getDefaultReplyFlow(it, filter, label, page, pageSize) }
    }

    private fun getDefaultReplyFlow(
        httpsStatus: ResponseResult<Unit, CamelotErrorElement>,
        filter: String? = null,
        label: String? = null,
        page: Int = 1,
        pageSize: Int = 10
    ): Flow<ResponseResult<DefaultReplyMessageElement, CamelotErrorElement>> {
        return flow {
            // The Unit payload of a successful delete is dropped; a failed delete is rewrapped as
            // an Error of the list type, so the fetch is skipped.
            when (httpsStatus) {
                is ResponseResult.Error -> {
                    emit(ResponseResult.Error(httpsStatus.throwable))
                }
                is ResponseResult.Success -> {
                    emit(getDefaultReply(filter, label, page, pageSize))
                }
            }
        }
    }
}
