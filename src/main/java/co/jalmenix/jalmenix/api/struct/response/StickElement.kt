/*
 * Wraps one sticker pack's details under a single content field.
 */
package co.jalmenix.jalmenix.api.struct.response

data class StickElement(
    val content: StickerPackDetails
)
