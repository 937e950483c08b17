/*
 * Chatbot block with string dates; messages may be null, and title and untyped messageContent
 * default to null.
 */
package co.jalmenix.jalmenix.api.struct.response

data class ChatbotBlock(
    val id: String,
    val team: String,
    val chatbotId: String,
    val name: String,
    val creationDate: String,
    val modificationDate: String,
    val orderNo: Long,
    val status: Long,
    val messages: String?,
    val title: String? = null,
    val messageContent: Any? = null
)
