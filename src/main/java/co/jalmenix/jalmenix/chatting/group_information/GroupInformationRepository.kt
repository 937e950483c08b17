/*
 * Declares the group-information reads and member updates, each returning a Flow of ResponseResult
 * that carries either the payload or a CamelotErrorElement.
 */
package co.jalmenix.jalmenix.chatting.group_information

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GroupContentResponse
import co.jalmenix.jalmenix.chatkit.Group
import kotlinx.coroutines.flow.Flow

interface GroupInformationRepository {
    fun getGroupContentSummary(groupId: String): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>
    /**
     * Yields the chatkit Group model, whereas the summary call yields a GroupContentResponse.
     */
    fun getGroup(groupId: String): Flow<ResponseResult<Group, CamelotErrorElement>>
    /**
     * Both member updates answer with the group's content response rather than a bare success.
     */
    fun updateGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>
    fun updateGroupMemberStatus(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>
}
