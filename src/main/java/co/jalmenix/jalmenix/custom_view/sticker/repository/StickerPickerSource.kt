/*
 * Declares the four suspend calls a sticker picker uses to load Line and WhatsApp packs and
 * stickers, each returning a ResponseResult rather than throwing.
 */
package co.jalmenix.jalmenix.custom_view.sticker.repository

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.StickElement
import co.jalmenix.jalmenix.api.struct.response.StickPackElement

interface StickerPickerSource {

    /**
     * Takes a pack id and returns the stickers of that pack.
     */
    suspend fun getLineStickerList(stickerPackId: String): ResponseResult<StickElement, CamelotErrorElement>

    suspend fun getLineStickerPackList(): ResponseResult<StickPackElement, CamelotErrorElement>

    suspend fun getWhatsAppStickerPackList(): ResponseResult<StickPackElement, CamelotErrorElement>

    suspend fun getWhatsAppStickerList(stickerPackId: String): ResponseResult<StickElement, CamelotErrorElement>

}
