/*
 * Contact request in which platform, channel id and username are all required and non-null.
 */
package co.jalmenix.jalmenix.api.struct.request

data class PlaceAnOrderContactRequest(
    val platform: String,
    val channelId: String,
    val username: String
)
