package co.jalmenix.jalmenix.custom_view.sticker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which platform's stickers the picker shows; Non shows only the empty history. Parcelable so the
 * picker sheet can carry it in its arguments.
 */
@Parcelize
enum class StickerPlatform : Parcelable {
    Line,
    WhatsApp,
    Non,
}
