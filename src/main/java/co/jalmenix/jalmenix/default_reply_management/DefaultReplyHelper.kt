/*
 * Maps default-reply data to display values: whether a role number allows selection, which
 * drawable and string resource stand for each reply type, the two entries of an action sheet, and
 * the text explaining why a reply cannot be used on a given set of channels. The functions that
 * return text read it through the Context passed in and keep no state between calls. The adapter's
 * type row calls getTypeName and getIconRes with the same Type, so the name and icon it shows
 * always match.
 */
package co.jalmenix.jalmenix.default_reply_management

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent

internal object DefaultReplyHelper {
    /**
     * Returns false only for role values 2, 6 and 7, and true for every other value, including
     * values the app does not know.
     */
    fun isSelectable(role: Int): Boolean {
        return when (role) {
            2, 6, 7 -> false
            else -> true
        }
    }

    fun getIconRes(type: DefaultReplyContent.Type): Int {
        // The when is an exhaustive expression over the enum with no else branch, so a new Type
        // value will not compile here until it is given an icon.
        return when (type) {
            DefaultReplyContent.Type.chatbot -> R.drawable.ic_robot_black_1d2a44_20px
            DefaultReplyContent.Type.custom_message -> R.drawable.ic_deep_writing_black_20px
        }
    }

    /**
     * Builds a new list on each call with the custom-message entry first and the chatbot entry
     * second, so the position of each entry is fixed.
     */
    fun buildActionItems(role: Int, context: Context): ArrayList<ActionIconItem> {
        return arrayListOf(
            ActionIconItem().apply {
                title = context.resources.getString(R.string.default_reply_management_custom_message)
                iconRes = R.drawable.ic_deep_writing_24px
            },
            ActionIconItem().apply {
                title = context.resources.getString(R.string.default_reply_management_chatbot_blocks)
                iconRes = R.drawable.ic_robot_black_24px
            }
        )
    }

    fun getTypeName(type: DefaultReplyContent.Type, context: Context): String {
        return when (type) {
            DefaultReplyContent.Type.chatbot -> context.resources.getString(R.string.default_reply_management_chatbot_blocks)
            DefaultReplyContent.Type.custom_message -> context.resources.getString(R.string.default_reply_management_custom_message)
        }
    }

    fun getUnsupportedMessage(
        defaultReplyContent: DefaultReplyContent,
        platforms: ArrayList<String>,
        context: Context
    ): String {
        // Channels are checked in the fixed order wechat, webchat, line, and the first match wins:
        // a list holding both line and wechat gives the wechat message, and an empty list gives
        // the generic one.
        if (defaultReplyContent.type == DefaultReplyContent.Type.custom_message) {
            //show unsupported channel
            return when {
                platforms.contains("wechat") -> {
                    context.getString(R.string.default_reply_channel_not_support_file_video_image)
                }
                platforms.contains("webchat") -> {
                    context.getString(R.string.default_reply_channel_not_support_file_video)
                }
                platforms.contains("line") -> {
                    context.getString(R.string.default_reply_channel_not_support_file)
                }
                else -> {
                    context.getString(R.string.default_reply_channel_not_support_this_default_reply)
                }
            }
        } else if (defaultReplyContent.type == DefaultReplyContent.Type.chatbot) {
            // A null chatbot counts as not deleted, because the safe call yields null and null ==
            // true is false.
            return if (defaultReplyContent.chatbot?.deleted == true) {
                context.getString(R.string.default_reply_channel_this_default_reply_chatbot_deleted)
            } else {
                context.getString(R.string.default_reply_channel_not_support_this_type_chatbot)
            }
        } else {
            return context.getString(R.string.default_reply_channel_not_support_this_default_reply)
        }
    }
}
