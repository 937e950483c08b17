/*
 * Immutable record of a user's username, name and integer role, all required.
 */
package co.jalmenix.jalmenix.data.bean

data class FollowupUser(val username: String, val name: String, val role: Int)
