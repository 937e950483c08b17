/*
 * Wraps a list of sticker pack summaries under a content field.
 */
package co.jalmenix.jalmenix.api.struct.response

data class StickPackElement(
    val content: List<StickPacket>
)
