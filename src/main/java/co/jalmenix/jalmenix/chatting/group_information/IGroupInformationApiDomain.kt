/*
 * Declares the API-facing group and room operations, each returning a Flow of ResponseResult with
 * a CamelotErrorElement on failure.
 */
package co.jalmenix.jalmenix.chatting.group_information

import app.chat.dialog.EasychatDialog
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GroupContentResponse
import co.jalmenix.jalmenix.chatkit.Group
import kotlinx.coroutines.flow.Flow

interface IGroupInformationApiDomain {
    //region - Group
    fun getGroupContentSummary(groupId: String): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>
    /**
     * Keyed by room id, and GroupInformationRepositoryImpl.getGroup passes it a group id.
     */
    fun getGroupByRoomId(roomId: String): Flow<ResponseResult<Group, CamelotErrorElement>>
    fun updateGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>

    fun updateGroupMemberStatus(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>
    //endregion - Group

    fun getRoomInfo(roomId: String): Flow<ResponseResult<EasychatDialog, CamelotErrorElement>>

    /**
     * Adding and removing members yield no payload (Unit), unlike the update calls, which return
     * the group content.
     */
    fun addGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<Unit, CamelotErrorElement>>

    fun removeGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<Unit, CamelotErrorElement>>

    /**
     * Returns the same GroupContentResponse type as getGroupContentSummary.
     */
    fun getGroupContent(groupId: String): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>>
}
