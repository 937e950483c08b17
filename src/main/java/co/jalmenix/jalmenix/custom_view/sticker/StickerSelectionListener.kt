/*
 * Callback through which the picker reports the sticker the user chose.
 */
package co.jalmenix.jalmenix.custom_view.sticker

import co.jalmenix.jalmenix.api.struct.response.Sticker

interface StickerSelectionListener {
    fun onStickerSelected(sticker: Sticker)
}
