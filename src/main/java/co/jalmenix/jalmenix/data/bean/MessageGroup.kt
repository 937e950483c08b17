package co.jalmenix.jalmenix.data.bean

/**
 * One component of a template (HEADER, BODY, FOOTER, BUTTONS) or, as MessageItem, one of its
 * buttons. tags are the values filling the component's {{n}} placeholders, in order.
 */
open class MessageGroup {
    var type: String = ""
    /** Header format: TEXT, IMAGE, DOCUMENT or VIDEO. */
    var format: String = ""
    var text: String = ""
    var tags: ArrayList<String> = ArrayList()
    var items: ArrayList<MessageItem> = ArrayList()
    var position: Int = 0
    /**
     * Whether the component takes parameters: placeholders in its text, or a media header's file.
     * MessageBuilder sends a header's parameters only then; the template editor lists the values only then.
     */
    open val isSelected: Boolean
        get() = text.contains("{{") || (type == "HEADER" && format.isNotEmpty() && format != "TEXT")
    /** Set once every placeholder of the component has a value. */
    var isPinned: Boolean = false
    /** A media header's link, sent as the header parameter's link (MessageBuilder). */
    var footer: String = ""
    /** A document header's file name, sent with its link (MessageBuilder). */
    var summary: String = ""
    /** The component's text with the user's values in place of its placeholders, as the editor confirmed it. */
    var header: String = ""
}
