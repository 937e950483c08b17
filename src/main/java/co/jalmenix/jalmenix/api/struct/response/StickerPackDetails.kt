/*
 * Details of one sticker pack: its id, name and full sticker list.
 */
package co.jalmenix.jalmenix.api.struct.response

data class StickerPackDetails(
    val id: Long,
    val name: String,
    val stickers: List<Sticker>
)
