/*
 * Holds an agent's username, name, picture and availability, all nullable and mutable.
 */
package co.jalmenix.jalmenix.api.struct.response

data class FollowUpAgent(
    var username: String?,
    var name: String?,
    var profilePicture: String?,
    var available: Boolean?,
)
