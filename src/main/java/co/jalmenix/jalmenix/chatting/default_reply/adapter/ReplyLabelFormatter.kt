/*
 * Declares how chatbot entries and default-reply content are turned into display strings.
 */
package co.jalmenix.jalmenix.chatting.default_reply.adapter

import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent

interface ReplyLabelFormatter {
    fun describeChatbot(chatbot: DefaultReplyContent.Chatbot): String
    fun describeContent(defaultReplyContent: DefaultReplyContent): String
}
