/*
 * Summarises a sticker pack by its id, name and thumbnail string.
 */
package co.jalmenix.jalmenix.api.struct.response

data class StickPacket(
    val id: Long,
    val name: String,
    val thumbnail: String
)
