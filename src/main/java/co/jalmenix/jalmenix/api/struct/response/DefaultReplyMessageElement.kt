/*
 * Response holding a list of default reply contents plus a total element count.
 */
package co.jalmenix.jalmenix.api.struct.response

data class DefaultReplyMessageElement(
    val content: List<DefaultReplyContent>,
    val totalElements: Long,
)
