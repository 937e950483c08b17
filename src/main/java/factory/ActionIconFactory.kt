package factory

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItemType

/**
 * Builds the action sheet rows offered for a customer of the customer lists. The list's owner
 * answers by the row title, so each row's title is the same string the list compares with.
 */
object ActionIconFactory {

    /**
     * My customers ("MINE") get chat and customer information; teammates' customers get chat,
     * customer information and the assigned salesperson. Customer information needs an existing
     * conversation, so it is left out without one.
     */
    fun getCustomerActions(context: Context, hasConversation: Boolean, filterMode: String): ArrayList<ActionIconItem> {
        val titles = ArrayList<Pair<Int, Int>>()
        if (filterMode == "TEAMMATE") {
            titles.add(R.string.customer_teammate_action_chat to R.drawable.ic_chatting_black_24px)
        } else {
            titles.add(R.string.customer_action_chat to R.drawable.ic_chatting_black_24px)
        }
        if (hasConversation) {
            titles.add(R.string.customer_action_customer_information to R.drawable.ic_personalized_24px)
        }
        if (filterMode == "TEAMMATE") {
            titles.add(R.string.customer_teammate_action_assigned_salesperson_information to R.drawable.ic_order_user)
        }
        return titles.mapTo(ArrayList()) { (title, icon) ->
            ActionIconItem().apply {
                this.title = context.getString(title)
                key = this.title
                type = ActionIconItemType.Item
                iconRes = icon
            }
        }
    }
}
