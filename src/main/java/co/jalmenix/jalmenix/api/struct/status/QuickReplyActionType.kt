/*
 * Quick-reply action kinds with string keys; None's key is the text "null".
 */
package co.jalmenix.jalmenix.api.struct.status

enum class QuickReplyActionType(val key: String) {
    None("null"),
    Bot("bot"),
    Subscribe("subscribe"),
    Unsubscribe("unsubscribe"),
    MembershipCenter("memberCard")
}
