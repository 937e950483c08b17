/*
 * Declares the suspend calls behind default replies: loading the shop's elements, paging and
 * filtering replies, listing reply labels, and creating, updating or deleting a reply.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyEditRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.GetDefaultReplyLabelsElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements

/**
 * Every call returns ResponseResult typed with CamelotErrorElement, so a server-side failure surfaces
 * as a value rather than an exception.
 */
interface IDefaultReplyRepository {


    suspend fun getShopElements(): ResponseResult<ShopCamelotElements, CamelotErrorElement>

    /**
     * Callers that pass nothing get page 1 with 10 items, editable false, and no filter, label or
     * platform, so they set only what they narrow.
     */
    suspend fun getDefaultReply(
        filter: String? = null,
        label: String? = null,
        editable: Boolean = false,
        page: Int = 1,
        pageSize: Int = 10,
        platform: String? = null
    ): ResponseResult<DefaultReplyMessageElement, CamelotErrorElement>

    /**
     * A null labelKeyword is the default.
     */
    suspend fun getDefaultReplyLabels(labelKeyword: String? = null): ResponseResult<GetDefaultReplyLabelsElement, CamelotErrorElement>

    /**
     * Create takes only the request body, while update and delete pick the reply by its id string;
     * all three writes carry Unit on success.
     */
    suspend fun createDefaultReply(defaultReplyEditRequest: DefaultReplyEditRequest): ResponseResult<Unit, CamelotErrorElement>

    suspend fun updateDefaultReply(defaultReplyId: String, defaultReplyEditRequest: DefaultReplyEditRequest): ResponseResult<Unit, CamelotErrorElement>

    suspend fun deleteDefaultReply(defaultReplyId: String): ResponseResult<Unit, CamelotErrorElement>
}
