/*
 * Holds the platform, channel id and username that identify a contact's cart lookup.
 */
package co.jalmenix.jalmenix.api.struct.request

data class ContactsCartInformationRequest(
    val platform: String,
    val channelId: String,
    val username: String
)
