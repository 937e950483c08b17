package co.jalmenix.jalmenix.util

import app.chat.dialog.EasychatDialog

/**
 * Text of a case's last message for list rows: the part from [start] to [end] (null for the
 * whole text; bounds are kept inside it), prefixed with the sender's name when asked.
 */
object LastMessageFormatter {
    @JvmStatic
    fun format(room: EasychatDialog, start: Int?, end: Int?, withSender: Boolean): String {
        val text = room.lastMessageText ?: ""
        val from = (start ?: 0).coerceIn(0, text.length)
        val to = (end ?: text.length).coerceIn(from, text.length)
        val part = text.substring(from, to)
        val sender = room.lastMessage?.author?.name
        return if (withSender && !sender.isNullOrEmpty()) "$sender: $part" else part
    }
}
