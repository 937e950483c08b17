// Replaces com.abedelazizshe.lightcompressorlibrary.VideoQuality from the LightCompressor library (not served here).
package com.abedelazizshe.lightcompressorlibrary

/** Quality preset of a compression; the stand-in keeps the source as it is. */
enum class VideoQuality {
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW
}
