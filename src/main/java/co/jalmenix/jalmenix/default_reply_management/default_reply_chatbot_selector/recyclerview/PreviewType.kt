package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview

/**
 * How preview rows are drawn: Normal rows show the message only, Chatbot rows also show the
 * label of the message type above it.
 */
enum class PreviewType {
    Normal,
    Chatbot
}
