/*
 * Renders one pager page of the group information screen as a full-size column. The page index is
 * mapped onto the fragment's Page entries. One entry shows the basic information list, and the
 * other shows the member list with its phone input and member actions. Phone actions, clickability
 * and the clear-on-confirm rule are forwarded unchanged; only the member click depends on the edit
 * state.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField

@Composable
fun PagerScope.renderPage(
    page: Int,
    groupMemberMoreOnClickState: State<GroupInformationMobileEditModel>,
    groupMemberMoreOnClick: (GroupMemberResponseField) -> Unit,
    groupInformationList: SnapshotStateList<BasicInformationItem>,
    groupMemberList: SnapshotStateList<ListInformationItem>,
    mobilePerformAction: (nation: String, phone: String) -> Unit,
    mobileIsClickable: State<Boolean>,
    shouldClearPhoneNumberOnConfirm: () -> Boolean,
    fragmentMan: FragmentManager
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Member actions are only offered while the group is editable
        val memberOnClick =
            if (groupMemberMoreOnClickState.value == GroupInformationMobileEditModel.EDITABLE)
                groupMemberMoreOnClick
            else null
        // Page.entries.get(page) throws for an index outside the entries, so the pager must never
        // report more pages than there are Page values. Any entry other than these two leaves the
        // column empty.
        when (GroupInformationFragment.Page.entries.get(page)) {
            GroupInformationFragment.Page.GroupInformation -> GroupInformationBasicView().BasicInformationComposeView(
                list = groupInformationList
            )
            // memberOnClick is null whenever the edit state is anything other than EDITABLE.
            GroupInformationFragment.Page.GroupMembers -> GroupInformationListView().ListInformationItemComposeView(
                list = groupMemberList,
                mobilePerformAction = mobilePerformAction,
                mobileIsClickable = mobileIsClickable,
                groupMemberMoreOnClick = memberOnClick,
                shouldClearPhoneNumberOnConfirm = shouldClearPhoneNumberOnConfirm,
                fragmentMan = fragmentMan,
            )
            else -> {}
        }
    }
}
