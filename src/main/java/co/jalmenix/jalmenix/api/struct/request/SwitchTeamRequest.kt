/*
 * Request body naming the team to switch to.
 */
package co.jalmenix.jalmenix.api.struct.request

data class SwitchTeamRequest(
  val team: String
)
