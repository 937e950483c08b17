/*
 * Result of creating a conversation; every field, including success, may be null.
 */
package co.jalmenix.jalmenix.data.bean

import app.chat.dialog.EasychatDialog

data class CreateConversationElement(val easychatDialog: EasychatDialog?, val followupUser: FollowupUser?, val success: Boolean?)
