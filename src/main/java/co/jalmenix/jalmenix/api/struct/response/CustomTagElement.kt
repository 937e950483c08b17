/*
 * Response model: a list of tags with team, usage count and creation time, plus a total.
 */
package co.jalmenix.jalmenix.api.struct.response

data class CustomTagElement(
    val data: List<Tag>,
    val totalCount: Int
) {
    data class Tag(
        val id: String,
        val team: String,
        val name: String,
        val count: Int,
        val createdAt: Long,
    )
}
