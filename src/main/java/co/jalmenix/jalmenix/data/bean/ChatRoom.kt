package co.jalmenix.jalmenix.data.bean

/**
 * A WhatsApp message template of a channel, as the template list and the preset-parameter answer
 * give it (app.json.JsonParser); the screens fill its groups' tags before it is sent.
 */
class ChatRoom {
    var channelId: String = ""
    var id: String = ""
    var team: String = ""
    var type: String = ""
    var name: String = ""
    var namespace: String = ""
    var lablesList: List<String> = ArrayList()
    /** The template's text with its {{n}} placeholders. */
    var template: String = ""
    var language: String = ""
    var category: String = ""
    var status: String = ""
    var displayName: String = ""
    var groups: ArrayList<MessageGroup> = ArrayList()
    var validForGroup: Boolean = false
    var hasPresetParameters: Boolean = false
    var hasMissingValue: Boolean = false
    /** The template's text with the values the user filled in. */
    var editedTemplate: String = ""
}
