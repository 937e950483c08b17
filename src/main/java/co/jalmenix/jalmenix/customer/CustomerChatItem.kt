package co.jalmenix.jalmenix.customer

import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.data.bean.Contact

/**
 * A customer found by a search, with the case opened for them; chat is null when no case could be
 * fetched, so the actions offered leave out the chat.
 */
data class CustomerChatItem(val contact: Contact, val chat: EasychatDialog?)
