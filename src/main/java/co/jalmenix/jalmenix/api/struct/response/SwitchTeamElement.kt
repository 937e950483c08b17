/*
 * Pairs a token string with a User bean from the data layer.
 */
package co.jalmenix.jalmenix.api.struct.response

import co.jalmenix.jalmenix.data.bean.User

data class SwitchTeamElement(
    val token: String,
    val user: User
)
