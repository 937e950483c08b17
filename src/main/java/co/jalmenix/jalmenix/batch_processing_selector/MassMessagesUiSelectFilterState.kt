/*
 * Holds the selected dialogs with an optional channel and filter request, and is the only input
 * that checkSendCount takes.
 */
package co.jalmenix.jalmenix.batch_processing_selector

import app.chat.dialog.EasychatDialog
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.data.bean.Channel

/**
 * copy() is shallow, so copies share the same mutable selectedDialogs list.
 */
data class MassMessagesUiSelectFilterState(
    val selectedDialogs: ArrayList<EasychatDialog>,
    val channel: Channel? = null,
    val bathFilterRequest: BathFilterRequest? = null
)
