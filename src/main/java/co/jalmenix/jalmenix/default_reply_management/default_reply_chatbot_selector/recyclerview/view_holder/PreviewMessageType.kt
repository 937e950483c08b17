package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.view_holder

/**
 * The kind of preview row (and view holder) a message is drawn with; see
 * PreviewMessageTypeDomain.previewMessageTypeFor.
 */
enum class PreviewMessageType {
    Text,
    Image,
    Video,
    Document,
    Template,
    ChatbotCarousel,
    ImageCarousel,
    Block,
    QuickReply,
    CrossChannelConnector,
    Invoice
}
