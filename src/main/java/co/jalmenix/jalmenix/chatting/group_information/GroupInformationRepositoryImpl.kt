/*
 * Implements GroupInformationRepository by forwarding each call to the injected
 * IGroupInformationApiDomain. Only the two member-update flows are moved to Dispatchers.IO with
 * flowOn. The two reads are returned as they come, so this method sets no dispatcher for them.
 */
package co.jalmenix.jalmenix.chatting.group_information

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GroupContentResponse
import co.jalmenix.jalmenix.chatkit.Group
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Thin pass-through to IGroupInformationApiDomain with no caching or mapping of results.
 */
class GroupInformationRepositoryImpl @Inject constructor(
    private val groupInformationApiDomain: IGroupInformationApiDomain,
) : GroupInformationRepository {
    override fun updateGroupMember(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        // flowOn moves only the upstream API flow onto the IO dispatcher, while the collector
        // keeps its own context.
        return groupInformationApiDomain.updateGroupMember(
            groupId = groupId,
            groupMemberRequest = groupMemberRequest,
        ).flowOn(Dispatchers.IO)
    }

    override fun updateGroupMemberStatus(
        groupId: String,
        groupMemberRequest: GroupMemberRequest,
    ): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        return groupInformationApiDomain.updateGroupMemberStatus(
            groupId = groupId,
            groupMemberRequest = groupMemberRequest,
        ).flowOn(Dispatchers.IO)
    }

    /**
     * No flowOn is applied here, so the dispatcher is left to the collector and the API domain.
     */
    override fun getGroupContentSummary(groupId: String): Flow<ResponseResult<GroupContentResponse, CamelotErrorElement>> {
        return groupInformationApiDomain.getGroupContentSummary(groupId = groupId)
    }

    override fun getGroup(groupId: String): Flow<ResponseResult<Group, CamelotErrorElement>> {
        // The group id is passed on as the room id, so callers must give the id that the room
        // lookup expects.
        return groupInformationApiDomain.getGroupByRoomId(roomId = groupId)
    }
}
