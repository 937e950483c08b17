/*
 * Holds location entries plus a Long totalElements count. The outer class is a plain class, so it
 * has no generated equals or copy, but Content has both.
 */
package co.jalmenix.jalmenix.api.struct.response

class ShopCamelotElements(
    val content: List<Content>,
    val totalElements: Long
) {
    data class Content(
        val id: String,
        val locationCode: String,
        val locationName: String,
        val bindSuccessReplyType: Long,
        val bindSuccessExtraReplyType: Long,
        val categories: List<String>
    )
}
