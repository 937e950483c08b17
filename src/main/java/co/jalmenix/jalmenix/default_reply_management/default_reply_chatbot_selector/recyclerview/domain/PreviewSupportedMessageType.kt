package co.jalmenix.jalmenix.default_reply_management.default_reply_chatbot_selector.recyclerview.domain

/**
 * Message type codes the preview knows how to draw, by the code a message carries in its type
 * field (1 text, 2 photo, 11 video, 12 audio, 13 file, 20/21 stickers, 1xx-5xx chatbot, 6xx
 * WhatsApp, 901 recurring notification opt-in).
 */
enum class PreviewSupportedMessageType(val code: Int) {
    TEXT(1),
    PHOTO(2),
    VIDEO(11),
    AUDIO(12),
    DOCUMENT(13),
    STICKER(20),
    STICKER_21(21),
    COUPON_30(30),
    INVOICE_31(31),
    ROBOT_USER_INPUT_EMAIL_101(101),
    ROBOT_USER_INPUT_PHONE_102(102),
    ROBOT_BUTTON_TEMPLATE_201(201),
    ROBOT_CAROUSEL_TEMPLATE_202(202),
    ROBOT_CAROUSEL_TEMPLATE_SQUARE_203(203),
    ROBOT_TEXT_301(301),
    ROBOT_PHOTO_303(303),
    ROBOT_IMAGE_MAP_305(305),
    ROBOT_VIDEO_307(307),
    ROBOT_COUPON_310(310),
    ROBOT_IMAGE_CAROUSEL_311(311),
    ROBOT_STICK_PACK_312(312),
    ROBOT_IMAGE_MAP_313(313),
    ROBOT_FLOW_314(314),
    ROBOT_QUICK_REPLY_401(401),
    ROBOT_USER_INPUT_501(501),
    ROBOT_JSON_API_502(502),
    ROBOT_DELAY_REPLY_503(503),
    ROBOT_CONDITION_504(504),
    ROBOT_KEYWORD_AUTO_ASSIGN_505(505),
    ROBOT_OMNI_LINK_506(506),
    WHATSAPP_TEMPLATE_601(601),
    WHATSAPP_TEMPLATE_MEDIA_602(602),
    WHATSAPP_TEMPLATE_LIVE_603(603),
    WHATSAPP_ORDER_604(604),
    FB_NOTIFICATION_OPTIN_901(901)
}
