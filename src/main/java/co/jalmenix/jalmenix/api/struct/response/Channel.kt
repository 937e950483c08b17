/*
 * Mutable record of one channel's platform, id and name, all nullable.
 */
package co.jalmenix.jalmenix.api.struct.response

data class Channel(
    var platform: String?,
    var channelID: String?,
    var channelName: String?
)
