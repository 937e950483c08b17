/*
 * Member click callback that hands the member to onMemberMoreClicked, whose body is empty, so
 * invoking it changes no state.
 */
package co.jalmenix.jalmenix.chatting.group_information

import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField

object MainViewMemberClick : Function1<GroupMemberResponseField, Unit> {
    override fun invoke(p1: GroupMemberResponseField) {
        onMemberMoreClicked(p1)
    }
    private fun onMemberMoreClicked(member: GroupMemberResponseField) {
    }
}
