/*
 * Adapts an IDefaultReplyRepository into suspend calls and flows for deleting, fetching and label
 * lookup of default replies. The combined delete-then-reload flow is left to subclasses. Each
 * member delegates to the repository passed at construction. The flow variants wrap one suspend
 * call, so that call runs only when the flow is collected.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

abstract class IDomainFlowDefaultReplyRepository(iDefaultReplyRepository: IDefaultReplyRepository) {
    /**
     * Every helper here delegates to this repository; it is protected so subclasses can use
     * repository calls this class does not wrap.
     */
    protected val defaultReplyRepository = iDefaultReplyRepository

    suspend fun deleteDefaultReply(
        defaultReplyId: String,
    ): ResponseResult<Unit, CamelotErrorElement> {
        return defaultReplyRepository.deleteDefaultReply(defaultReplyId)
    }

    suspend fun deleteDefaultReplyFlow(
        defaultReplyId: String,
    ): Flow<ResponseResult<Unit, CamelotErrorElement>> {
        // The flow is cold: the delete runs on each collection rather than when this function
        // returns, so collecting twice sends two deletes.
        return flow { emit(deleteDefaultReply(defaultReplyId)) }
    }

    suspend fun getDefaultReply(
        filter: String? = null,
        label: String? = null,
        page: Int = 1,
        pageSize: Int = 10
    ): ResponseResult<DefaultReplyMessageElement, CamelotErrorElement> {
        // The third argument is passed positionally as false, fixing it for every fetch; omitted
        // paging gives page 1 with 10 items.
        return defaultReplyRepository.getDefaultReply(
            filter = filter,
            label = label,
            false,
            page = page,
            pageSize = pageSize
        )
    }

    suspend fun getDefaultReplyLabels(
        labelKeyword: String? = null,
    ): ResponseResult<GetDefaultReplyLabelsElement, CamelotErrorElement> {
        return defaultReplyRepository.getDefaultReplyLabels(
            labelKeyword = labelKeyword
        )
    }

    /**
     * Subclasses must delete defaultReplyId, then emit a page of default replies for the given
     * filter, label and paging.
     */
    abstract fun deleteDefaultReload(
        filter: String? = null,
        label: String? = null,
        page: Int = 1,
        pageSize: Int = 10,
        defaultReplyId: String,
    ): Flow<ResponseResult<DefaultReplyMessageElement, CamelotErrorElement>>
}
