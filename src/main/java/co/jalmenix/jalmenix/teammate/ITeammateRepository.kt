/*
 * Declares the suspending teammate operations: fetching the team member list with a typed error
 * result, and per-user calls, keyed by userId, to set availability or to enable, disable or delete
 * an account.
 */
package co.jalmenix.jalmenix.teammate

import app.json.ChannelResult
import app.json.ResponseResult

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.TeamMembersElement

interface ITeammateRepository {
  suspend fun fetchTeamMembers(): ResponseResult<TeamMembersElement, CamelotErrorElement>
  suspend fun setAvailability(userId: String, available: Boolean): ChannelResult<Boolean>
  suspend fun enableAccount(userId: String): ChannelResult<Unit>
  suspend fun disableAccount(userId: String): ChannelResult<Unit>
  suspend fun deleteAccount(userId: String): ChannelResult<Unit>
}
