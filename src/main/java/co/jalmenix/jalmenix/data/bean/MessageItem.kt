package co.jalmenix.jalmenix.data.bean

/**
 * A template button (URL, QUICK_REPLY, PHONE_NUMBER, FLOW): its label is text, a URL button's
 * placeholder values are its tags.
 */
class MessageItem : MessageGroup() {
    var url: String = ""
    /** A quick-reply button's payload, sent as its button parameter (MessageBuilder). */
    var payload: String = ""
    var phoneNumber: String = ""
    var flowId: String = ""
    var flowAction: String = ""
    var navigateScreen: String = ""
    var isEnabled: Boolean = false
    /** A URL button takes parameters when its URL has placeholders. */
    override val isSelected: Boolean
        get() = url.contains("{{")
}
