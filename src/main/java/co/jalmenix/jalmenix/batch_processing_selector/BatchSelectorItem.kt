/*
 * A selector adapter whose item binding first runs the base binding and then changes what each row
 * shows. It hides the time, unread badge, owner avatar and checkbox views. It fills the source
 * label from the first author's first shop information. It shows the last message text only for
 * one platform.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import androidx.core.view.isVisible
import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.util.PlatformUtil

/**
 * Customizes the UI of the dialogs depending on the platform
 */
class BatchSelectorItem(
    presenter: BatchProcessingSelectorContract.View2?,
    selectedCases: ArrayList<String>,
    batchProcessingItemClickedListener: BatchProcessingSelectorContract.Adapter?,
    shouldDisableGroupChatItem: Boolean
) : BatchProcessingSelectorAdapter(
    presenter,
    selectedCases,
    batchProcessingItemClickedListener,
    shouldDisableGroupChatItem
) {
    /**
     * Forwards to bindDialog so that bindDialog can take a non-null flag.
     */
    override fun bindItem(holder: SelectorViewHolder?, data: EasychatDialog?, shouldDisableGroupChatItem: Boolean?) {
        // A null shouldDisableGroupChatItem throws here; callers must always pass a value.
        bindDialog(holder, data, shouldDisableGroupChatItem!!)
    }

    fun bindDialog(holder: SelectorViewHolder?, data: EasychatDialog?, shouldDisableGroupChatItem: Boolean) {
        // The base binding runs first, so the visibility and text set below override whatever it
        // sets.
        super.bindItem(holder, data, shouldDisableGroupChatItem)

        holder?.getTimeView()?.isVisible = false
        holder?.getUnreadBadgeView()?.isVisible = false
        holder?.getOwnerAvatar()?.isVisible = false
        holder?.getCheckBox()?.isVisible = false

        // Both size checks guard the get(0) calls against empty lists. If either list is missing
        // or empty, the source text stays as the base binding left it.
        if ((data?.authors?.size ?: 0) > 0) {
            if ((data?.authors?.get(0)?.shopInformations?.size ?: 0) > 0) {
                // If the first shop's name is null, the source text is set to null.
                holder?.getSourceTextView()?.text = data?.authors?.get(0)?.shopInformations?.get(0)?.name
            }
        }

        // Only WhatsApp conversations show the last message
        if (PlatformUtil.getPlatformName(data) == "whatsapp") {
            holder?.getLatestMessageView()?.isVisible = true
            holder?.getLatestMessageView()?.text = data?.lastMessage?.text
        } else {
            // Visibility is set in both branches, so a reused holder does not keep the visible
            // state of an earlier WhatsApp row.
            holder?.getLatestMessageView()?.isVisible = false
        }
    }
}
