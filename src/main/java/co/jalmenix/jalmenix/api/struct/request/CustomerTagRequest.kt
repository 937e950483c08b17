/*
 * Pairs lists of usernames and tags with one platform and channel; remove stays null unless set.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CustomerTagRequest(
    val platform: String,
    val channelId: String,
    val username: List<String>,
    val tags: List<String>,
    val remove: Boolean? = null
)
