/*
 * Names the user, platform and channel for opening a new case.
 */
package co.jalmenix.jalmenix.api.struct.request

data class CreateNewCaseRequest(
    val username: String,
    val platform: String,
    val channelId: String
)
