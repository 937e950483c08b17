package co.jalmenix.jalmenix.data.bean

/**
 * One of a customer's accounts on a channel, as a contact's "connectedUsers" list carries it.
 * JsonParser fills each field only when the key is present, so any may stay null.
 */
class ConnectedUser {
    var channelId: String? = null
    var platform: String? = null
    var userId: String? = null
    var username: String? = null
    var name: String? = null
}
