/*
 * Models a quick-reply set; every field defaults to null, so any may be omitted when constructing.
 */
package co.jalmenix.jalmenix.data.bean

data class QuickReplyElement(val replies: List<Reply>? = null, val buttonTitle: String? = null, val title: String? = null) {

    data class Reply(
        val buttonID: String? = null,
        val title: String? = null,
        val type: String? = null,
        val uuid: String? = null) { }
}
