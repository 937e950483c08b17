/*
 * Builds the action entries offered for an item: a pin or unpin entry when the item is the user's
 * own, then a red delete entry for roles 1 and 5 outside group rooms, so the list holds zero, one
 * or two entries in that order.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem

object ActionIconUtil {

    fun createActionItems(
        role: Int,
        isMine: Boolean = false,
        isPinned: Boolean = false,
        roomType: String,
        context: Context
    ): ArrayList<ActionIconItem> {
        val options = ArrayList<ActionIconItem>()
        if (isMine) {
            val pinOption = ActionIconItem()
            // Title and icon both follow isPinned, so a pinned item offers unpin and an unpinned
            // one offers pin.
            val title = context.getString(
                if (isPinned) R.string.mine_progress_action_unpin
                else R.string.mine_progress_action_pin
            )
            pinOption.title = title
            pinOption.iconRes =
                if (isPinned) R.drawable.ic_unpin_case_black_24px
                else R.drawable.ic_pin_case_black_24px
            options.add(pinOption)
        }

        // Delete is offered for roles 1 and 5 outside of group rooms.
        if ((1 == role || 5 == role) &&
            roomType != "group"
        ) {
            val deleteOption = ActionIconItem()
            deleteOption.title =
                context.getString(R.string.failed_message_action_delete_dialog_item)
            deleteOption.textColor = (
                ResourcesCompat.getColor(
                    context.resources, R.color.red_F80D38,
                    null
                )
            )
            deleteOption.iconRes = R.drawable.ic_delete_red_24px
            options.add(deleteOption)
        }
        // Empty when neither branch runs, for example role 2 with isMine false.
        return options
    }
}
