/*
 * Lists the order sources with their numeric codes. CHAT_BOT serializes under the name CHATBOT.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderSourceRequest(val value: Int) {
    SALES(1),
    WHATS_APP_CATALOG(2),
    CS(3),
    @SerialName("CHATBOT")
    CHAT_BOT(4)
}
