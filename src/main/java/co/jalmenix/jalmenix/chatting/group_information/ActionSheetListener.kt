/*
 * Reacts to a choice in the member action sheet by opening either an error dialog or a remove
 * confirmation. onItemSelected matches the chosen item's display title against strings resolved
 * from the view model's resource ids, so the item titles and those resources must agree. Removing
 * a member goes through the view model's removeMobile call, with the fragment's group id and type
 * and the "whatsapp" channel.
 */
package co.jalmenix.jalmenix.chatting.group_information

import android.content.DialogInterface
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import kotlin.Pair

class ActionSheetListener(
    private val fragment: GroupInformationFragment,
    private val pair: Pair<GroupMemberResponseField, List<ActionIconItem>>,
    private val phone: String
) : ActionIconListener {
    companion object {
        /**
         * Runs only from the remove dialog's positive button. It sends the member's phone, or an
         * empty string when the phone is null, then dismisses the dialog.
         */
        private fun removeMember(fragment: GroupInformationFragment, pair: Pair<GroupMemberResponseField, List<ActionIconItem>>, dialog: DialogInterface, which: Int) {
            GroupInformationFragment.viewModelOf(fragment)
                .removeMobile(
                    fragment.requireContext(),
                    GroupInformationFragment.groupIdOf(fragment), GroupInformationFragment.groupTypeOf(fragment),
                    "whatsapp", pair.first.phone ?: "")
            dialog.dismiss()
        }
        private fun dismissCancelDialog(dialog: DialogInterface, which: Int) { dialog.dismiss() }
        private fun dismissOkDialog(dialog: DialogInterface, which: Int) { dialog.dismiss() }
    }
    override fun onItemSelected(actionIconElement: ActionIconElement) {
        // A title that matches neither string does nothing, because this when has no else branch.
        when (actionIconElement.displayTitle) {
            // Shows the member's error text, or a fixed placeholder when error is null, with a
            // single OK button that only dismisses the dialog.
            fragment.requireContext().getString(GroupInformationFragment.viewModelOf(fragment).errorMessageResId) -> CustomAlertDialog.Builder(fragment.requireContext())
                .setTitleRes(R.string.group_information_error_message)
                .setMessage(pair.first.error ?: " error message is null")
                .setPositiveButton(R.string.ok_button, ::dismissOkDialog)
                .create()
                .apply {
                    show()
                }

            // Asks for confirmation using the display name captured in phone. Remove calls
            // removeMember, and cancel only dismisses the dialog.
            fragment.requireContext().getString(GroupInformationFragment.viewModelOf(fragment).removeFromGroupResId) -> CustomAlertDialog.Builder(fragment.requireContext())
                .setMessage(fragment.requireContext().getString(R.string.group_chat_are_you_sure_you_want_to_remove_customer_name_from_the_group, phone))
                .setPositiveButton(R.string.remove) { dialog, which -> removeMember(fragment, pair, dialog, which) }
                .setNegativeButton(R.string.cancel_button, ::dismissCancelDialog)
                .create()
                .apply {
                    show()
                }
        }
    }

    override fun onDismiss() {
        // No operation
    }
}
