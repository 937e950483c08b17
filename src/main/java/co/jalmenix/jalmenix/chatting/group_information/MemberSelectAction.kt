/*
 * Handles a member selection by asking the fragment's view model to show more options for that
 * member, using the fragment's context.
 */
package co.jalmenix.jalmenix.chatting.group_information

import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField

class MemberSelectAction(private val fragment: GroupInformationFragment) : Function1<GroupMemberResponseField, Unit> {
    override fun invoke(p1: GroupMemberResponseField) {
        onMemberSelected(p1)
    }
    private fun onMemberSelected(member: GroupMemberResponseField) {
        val groupInformationViewModel = GroupInformationFragment.viewModelOf(fragment)
        // requireContext throws once the fragment is detached, so this must only be invoked while
        // the fragment is attached.
        groupInformationViewModel.showMoreOptionsForGroupMember(member, fragment.requireContext())
    }
}
