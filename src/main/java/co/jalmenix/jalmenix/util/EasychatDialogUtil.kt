/*
 * Derives contact ids, a display name, a platform type and group status from a chat dialog, and
 * builds new dialogs for a channel. The helpers keep no state, and the contact and group helpers
 * return empty or false results for dialogs that fail isValid. createDialog and platformOf share
 * the platform strings, so a dialog built with "line", "facebook", "whatsapp", "instagram" or
 * "webchat" maps back to that string.
 */
package co.jalmenix.jalmenix.util

import co.jalmenix.jalmenix.api.struct.status.PlatformType
import app.chat.dialog.EasychatDialog

object EasychatDialogUtil {
    fun collectContactIds(easychatDialog: EasychatDialog): ArrayList<String> {
        // An invalid dialog yields an empty list rather than any ids.
        if (!easychatDialog.isValid) {
            return ArrayList()
        }
        if (isGroup(easychatDialog)) {
            return easychatDialog.groupContacts.map { it.id } as ArrayList<String>
        }
        return arrayListOf(easychatDialog.customerUserName)
    }

    fun getDisplayName(easychatDialog: EasychatDialog, name: String): String {
        var displayName = ""
        // With several matching authors the last one wins; with none the result is empty.
        easychatDialog.authors.forEach {
            if (it.id.contains(easychatDialog.customerUserName)) {
                // Names holding the text "null" are treated as missing.
                if (!it.name.contains("null")) {
                    displayName = it.name
                } else {
                    if (easychatDialog.isWhatsappRoom) {
                        displayName = it.phone
                        // Ends only this iteration; a later matching author can still overwrite
                        // the phone.
                        return@forEach
                    } else {
                        // No usable author name: append part of the author id to the given name
                        var idPart = it.id.subSequence(0, minOf(5, it.id.length))
                        // Example: id "abcdefgh" and name "Guest" give "Guestabcde", but in a
                        // webchat room "Guestdefgh"; ids shorter than five characters are used
                        // whole.
                        if (easychatDialog.isWechatRoom && it.id.length >= 5) {
                            idPart = it.id.subSequence(it.id.length - 5, it.id.length)
                        }
                        displayName = name + idPart
                    }
                }
            }
        }
        return displayName
    }

    fun platformOf(easychatDialog: EasychatDialog): PlatformType {
        // The first set flag decides the channel; with none the empty string is passed on.
        val channel = if (easychatDialog.isLineRoom) {
            "line"
        } else if (easychatDialog.isFbRoom) {
            "facebook"
        } else if (easychatDialog.isWhatsappRoom) {
            "whatsapp"
        } else if (easychatDialog.isIGRoom) {
            "instagram"
        } else if (easychatDialog.isWechatRoom) {
            "webchat"
        } else {
            ""
        }
        return PlatformType.channel(channel)
    }

    fun isGroup(easychatDialog: EasychatDialog): Boolean {
        return if (easychatDialog.isValid) "group" == easychatDialog.type else false
    }

    fun isActiveGroup(easychatDialog: EasychatDialog): Boolean {
        if (!easychatDialog.isValid) {
            return false
        }
        return if (isGroup(easychatDialog) && easychatDialog.group != null) {
            // Only a status of exactly 1 counts as active; a null status gives false.
            easychatDialog.group.status?.let { it == 1 } ?: false
        } else {
            false
        }
    }

    fun createDialog(
        customerUserName: String,
        channelId: String,
        channelName: String,
        channelPlatform: String
    ): EasychatDialog {
        val dialog = EasychatDialog()
        dialog.customerUserName = customerUserName
        // Any other platform string sets no room flag, leaving platformOf to map the dialog to the
        // empty channel.
        when (channelPlatform) {
            "line" -> {
                dialog.isLineRoom = true
                dialog.lineChannelId = channelId
                dialog.lineChannelName = channelName
            }
            "instagram" -> {
                dialog.isIGRoom = true
                dialog.setIGBusinessId(channelId)
                dialog.setIGBusinessName(channelName)
            }
            "facebook" -> {
                dialog.isFbRoom = true
            }
            "webchat" -> {
                dialog.isWechatRoom = true
                dialog.wechatAccId = channelId
                dialog.wechatAccName = channelName
            }
            "whatsapp" -> {
                dialog.isWhatsappRoom = true
                dialog.setWhatsappAccId(channelId)
                dialog.wechatAccName = channelName
            }
        }
        return dialog
    }
}
