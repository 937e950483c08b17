// Replaces com.abedelazizshe.lightcompressorlibrary.config.Configuration from the LightCompressor library (not served here).
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

/** What a compression should produce; the stand-in keeps it for the caller and leaves the video as it is. */
data class Configuration(
    val videoQuality: VideoQuality = VideoQuality.MEDIUM,
    val isMinBitrateCheckEnabled: Boolean = true,
    val videoBitrateInMbps: Int? = null,
    val disableAudio: Boolean = false,
    val keepOriginalResolution: Boolean = false,
    val videoHeight: Double? = null,
    val videoWidth: Double? = null,
    val videoNames: List<String>,
)
