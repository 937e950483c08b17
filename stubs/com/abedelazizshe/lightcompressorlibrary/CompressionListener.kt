// Replaces com.abedelazizshe.lightcompressorlibrary.CompressionListener from the LightCompressor library (not served here).
package com.abedelazizshe.lightcompressorlibrary

/** Progress and outcome of each video of VideoCompressor.start, by its index in the list. */
interface CompressionListener {
    fun onProgress(index: Int, percent: Float)

    fun onCancelled(index: Int)

    fun onStart(index: Int)

    /** size is in bytes; path is the file written for the video. */
    fun onSuccess(index: Int, size: Long, path: String?)

    fun onFailure(index: Int, failureMessage: String)
}
