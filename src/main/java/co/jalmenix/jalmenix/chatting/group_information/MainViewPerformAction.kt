/*
 * Two-string callback that passes its arguments, as an action id and a phone number, to a private
 * handler with an empty body.
 */
package co.jalmenix.jalmenix.chatting.group_information

object MainViewPerformAction : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        performAction(p1, p2)
    }
    private fun performAction(actionId: String, phoneNumber: String) {
    }
}
