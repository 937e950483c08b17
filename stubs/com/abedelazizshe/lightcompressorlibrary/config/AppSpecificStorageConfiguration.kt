// Replaces com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration from the
// LightCompressor library (not served here).
package com.abedelazizshe.lightcompressorlibrary.config

/** App-private output folder; the app passes none. */
class AppSpecificStorageConfiguration(
    val subFolderName: String? = null,
)
