/*
 * Turns each emitted pair of a group member and its action items into a bottom sheet, shown
 * through the fragment's parent fragment manager. The same pair goes to an ActionSheetListener,
 * which handles whatever the user picks in the sheet.
 */
package co.jalmenix.jalmenix.chatting.group_information

import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconBottomSheetFragment
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class ActionSheetCollector(private val fragment: GroupInformationFragment) : FlowCollector<Pair<GroupMemberResponseField, List<ActionIconItem>>> {
    override suspend fun emit(value: Pair<GroupMemberResponseField, List<ActionIconItem>>) {
        showActionSheet(value)
    }

    private suspend fun showActionSheet(pair: Pair<GroupMemberResponseField, List<ActionIconItem>>) {
        // The sheet title prefers the member name and falls back to the phone, then to an empty
        // string. For example, name "Ann" gives "Ann", while a null or empty name with phone
        // "+1555" gives "+1555".
        val phone = if (!pair.first.name.isNullOrEmpty()) pair.first.name!! else pair.first.phone ?: ""
        ActionIconBottomSheetFragment.newInstance(
            title = phone,
            onActionSelectListener = ActionSheetListener(fragment, pair, phone),
            data = ArrayList(pair.second),
            showCategory = false,
            uiBundle = null
        ).show(fragment.parentFragmentManager, "ActionIconBottomSheetFragment")
    }
}
