/*
 * Declares teammate flows: one emits Author lists wrapped in a result with a typed error, and one
 * turns a team members response into Author lists.
 */
package co.jalmenix.jalmenix.teammate

import app.json.ResponseResult

import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.TeamMembersElement
import co.jalmenix.jalmenix.chatkit.Author

import kotlinx.coroutines.flow.Flow

interface TeammateDataSource {
  fun observeTeammates(): Flow<ResponseResult<List<Author>, CamelotErrorElement>>
  fun mapTeammateMembers(teammate: TeamMembersElement): Flow<List<Author>>
}
