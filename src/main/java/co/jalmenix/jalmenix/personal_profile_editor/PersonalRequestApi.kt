/*
 * Declares three suspend submission calls, for personal, teammate and update requests, each taking
 * a PersonalRequest and returning a ChannelResult of Unit.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.PersonalRequest

interface PersonalRequestApi {
    suspend fun submitPersonal(personalRequest: PersonalRequest): ChannelResult<Unit>

    suspend fun submitTeammate(personalRequest: PersonalRequest): ChannelResult<Unit>

    suspend fun submitUpdate(personalRequest: PersonalRequest): ChannelResult<Unit>
}
