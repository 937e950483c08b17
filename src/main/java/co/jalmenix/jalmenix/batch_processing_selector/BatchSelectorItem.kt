package co.jalmenix.jalmenix.batch_processing_selector

import androidx.core.view.isVisible
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.util.PlatformUtil

/**
 * Customizes the UI of the dialogs depending on the platform
 */
class BatchSelectorItem(
    presenter: RoleUtil.Presenter?,
    selectedCases: ArrayList<String>,
    batchProcessingItemClickedListener: RoleUtil.ItemClickedListener?,
    shouldDisableGroupChatItem: Boolean
) : CalendarSelectionController(
    presenter,
    selectedCases,
    batchProcessingItemClickedListener,
    shouldDisableGroupChatItem
) {
    override fun bind(holder: ViewHolder?, data: EasychatDialog?, selectable: Boolean?) {
        // A null selectable throws here; callers must always pass a value.
        bindDialog(holder, data, selectable!!)
    }

    fun bindDialog(holder: ViewHolder?, data: EasychatDialog?, selectable: Boolean) {
        // The base binding runs first so the hiding and shop name below override what it set.
        super.bind(holder, data, selectable)

        // Time, unread count, avatar and check mark are always hidden in this selector, whatever
        // the base set.
        holder?.getTimeView()?.isVisible = false
        holder?.getUnreadView()?.isVisible = false
        holder?.getAvatarView()?.isVisible = false
        holder?.getCheckView()?.isVisible = false

        // Shop name comes from the first author's first shop only; with no authors or no shops the
        // view keeps its previous text.
        if ((data?.authors?.size ?: 0) > 0) {
            if ((data?.authors?.get(0)?.shopInformations?.size ?: 0) > 0) {
                holder?.getShopNameView()?.text = data?.authors?.get(0)?.shopInformations?.get(0)?.name
            }
        }

        // Only WhatsApp conversations show the last message
        if (PlatformUtil.getPlatformName(data) == "whatsapp") {
            holder?.getLastMessageView()?.isVisible = true
            holder?.getLastMessageView()?.text = data?.lastMessage?.text
        } else {
            // Hidden explicitly because recycled holders may still be visible from a WhatsApp row.
            holder?.getLastMessageView()?.isVisible = false
        }
    }
}
