// Replaces com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration and SaveLocation
// from the LightCompressor library (not served here).
package com.abedelazizshe.lightcompressorlibrary.config

/** Shared folder that compressed videos go to. */
enum class SaveLocation {
    movies
}

/** Where in shared storage the output is kept; the stand-in writes none. */
class SharedStorageConfiguration(
    val saveAt: SaveLocation? = null,
    val subFolderName: String? = null,
)
