package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.domain

/**
 * The chatbotType code the console gives a chatbot (DefaultReplyContent.Chatbot.chatbotType).
 * WhatsApp chatbots label quick replies as option lists in previews.
 */
enum class ChatbotType(val code: Int) {
    WhatsApp(1)
}
