/*
 * Models status change log entries plus an Int total count; each entry holds a time, a type code
 * and optional user fields.
 */
package co.jalmenix.jalmenix.api.struct.response

data class StatusChangeLogsElement(
    val content: List<Content>,
    val totalElements: Int
) {
    /**
     * Every user field defaults to null, so entries without them still build; currentUsers stays
     * private behind a getter that never returns null.
     */
    data class Content(
        val time: Long,
        val type: Int,
        val user: User? = null,
        val previousUser: User? = null,
        val currentUser: User? = null,
        private val currentUsers: List<User>? = null,
    ) {
        // Missing list is exposed as empty
        fun getCurrentUsers(): List<User> = currentUsers ?: emptyList()

        data class User(
            val username: String,
            val name: String,
            val profileUrl: String? = null
        )
    }
}
