/*
 * Describes one sticker with its image URL and creation time; packId alone can be reassigned.
 */
package co.jalmenix.jalmenix.api.struct.response

data class Sticker(
    val id: Long,
    val stickerImgUrl: String,
    val creationDate: Long,
    var packId: Long
)
