package co.jalmenix.jalmenix.chatting.group_information

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.json.ResponseResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.api.struct.request.GroupMemberRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.GroupContentResponse
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * State of the WhatsApp group screen: the group's basic information and its member list as the
 * console API last gave them, whether members may be changed, and the member action sheets to
 * show. Adding or removing a number reloads both lists from the group the server gives back.
 */
@HiltViewModel
class GroupInformationViewModel @Inject constructor(
    private val repository: GroupInformationRepository
) : ViewModel() {

    /** Titles of the member actions; ActionSheetListener matches the picked one by its text. */
    @StringRes
    val errorMessageResId: Int = R.string.group_information_error_message

    @StringRes
    val removeFromGroupResId: Int = R.string.group_information_remove_from_group

    val groupInformationList = mutableStateListOf<BasicInformationItem>()
    val groupMemberList = mutableStateListOf<ListInformationItem>()

    private val mutableEditState = mutableStateOf(GroupInformationMobileEditModel.READ_ONLY)
    val editState: State<GroupInformationMobileEditModel> = mutableEditState

    /** False while a number is being sent, so it cannot be sent twice. */
    private val mutableMobileIsClickable = mutableStateOf(true)
    val mobileIsClickable: State<Boolean> = mutableMobileIsClickable

    private val mutableActionSheet = MutableSharedFlow<Pair<GroupMemberResponseField, List<ActionIconItem>>>(extraBufferCapacity = 1)
    val actionSheet: SharedFlow<Pair<GroupMemberResponseField, List<ActionIconItem>>> = mutableActionSheet

    fun loadGroup(context: Context, groupId: String) {
        viewModelScope.launch {
            repository.getGroupContentSummary(groupId).collect { showGroup(context, it) }
        }
    }

    fun isAddMobileEnabled(): Boolean = mobileIsClickable.value

    /** Invites the number to the group (channelId is the group's channel, groupType). */
    fun addMobile(context: Context, groupId: String, groupType: String, platform: String, phone: String) {
        mutableMobileIsClickable.value = false
        viewModelScope.launch {
            repository.updateGroupMember(groupId, GroupMemberRequest(platform = platform, phones = listOf(phone), channelId = groupType))
                .collect { showGroup(context, it) }
            mutableMobileIsClickable.value = true
        }
    }

    /** Asks the server to take the number out of the group. */
    fun removeMobile(context: Context, groupId: String, groupType: String, platform: String, phone: String) {
        viewModelScope.launch {
            repository.updateGroupMemberStatus(groupId, GroupMemberRequest(platform = platform, phones = listOf(phone), channelId = groupType))
                .collect { showGroup(context, it) }
        }
    }

    /**
     * Offers the member's actions: its error message when it has one, and removal from the group.
     */
    fun showMoreOptionsForGroupMember(member: GroupMemberResponseField, context: Context) {
        val items = ArrayList<ActionIconItem>()
        if (!member.error.isNullOrEmpty()) {
            items.add(ActionIconItem().apply {
                key = "error"
                title = context.getString(errorMessageResId)
            })
        }
        items.add(ActionIconItem().apply {
            key = "remove"
            title = context.getString(removeFromGroupResId)
        })
        mutableActionSheet.tryEmit(member to items)
    }

    /**
     * A group without an error may be edited. The members' header counts joined members over all
     * members, as "2/3".
     */
    private fun showGroup(context: Context, result: ResponseResult<GroupContentResponse, CamelotErrorElement>) {
        if (result !is ResponseResult.Success) return
        val group = result.item
        groupInformationList.clear()
        groupInformationList.add(BasicInformationHeader(R.string.customer_information_basic_info))
        groupInformationList.add(BasicInformationText(R.string.group_information_group_with_brackets, group.subject ?: "", R.drawable.ic_gray_afafaf_menber))
        groupInformationList.add(BasicInformationText(text = group.id, rid = R.drawable.ic_gray_afafaf_note))

        val joined = group.members.count { it.status == GroupMemberResponseField.GroupMemberStatus.VALID.value }
        groupMemberList.clear()
        groupMemberList.add(InformationHeader(context.getString(R.string.group_information_group_members), "$joined/${group.members.size}"))
        groupMemberList.add(MobileInformationText)
        group.members.forEach { groupMemberList.add(GroupMemberData(it)) }

        mutableEditState.value = if (group.error.isNullOrEmpty()) GroupInformationMobileEditModel.EDITABLE
        else GroupInformationMobileEditModel.READ_ONLY
    }
}
