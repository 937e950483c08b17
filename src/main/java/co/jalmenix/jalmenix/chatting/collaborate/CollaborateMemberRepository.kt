/*
 * Declares the data source for a room's collaborators: fetching and updating each return a Flow of
 * ResponseResult holding either the response or a CamelotErrorElement.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.UpdateCollaboratorsRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.CollaboratorsResponse
import kotlinx.coroutines.flow.Flow

interface CollaborateMemberRepository {
  fun fetchCollaborators(roomId: String): Flow<ResponseResult<CollaboratorsResponse, CamelotErrorElement>>
  fun updateCollaborators(updateCollaboratorsRequest: UpdateCollaboratorsRequest): Flow<ResponseResult<Unit, CamelotErrorElement>>
}
