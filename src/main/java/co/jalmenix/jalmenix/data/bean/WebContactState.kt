/*
 * Mutable holder for one web contact's page details, status, note and conversation list; strings
 * start empty, not null.
 */
package co.jalmenix.jalmenix.data.bean

import co.jalmenix.jalmenix.api.struct.response.WebContactConversation

class WebContactState {
    var label: String = ""
    var value: String = ""
    var pageId: String = ""
    var pageName: String = ""
    var avatarUrl: String = ""
    var status: String = ""
    var note: String = ""
    var conversations = ArrayList<WebContactConversation>()
}
