/*
 * Holds a linked user's platform, channel and room identifiers and subscription flag; every
 * property is nullable and mutable.
 */
package co.jalmenix.jalmenix.api.struct.response

data class LinkedUser(
    var platform: String?,
    var channelID: String?,
    var channelUserID: String?,
    var channelUsername: String?,
    var channelName: String?,
    var roomID: String?,
    var subscribed: Boolean?
)
