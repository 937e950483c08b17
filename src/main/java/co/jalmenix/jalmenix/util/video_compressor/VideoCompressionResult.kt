/*
 * Represents video compression outcomes as a sealed set: message states, data-free progress
 * signals, and success or over-limit results that carry a path and Uri.
 */
package co.jalmenix.jalmenix.util.video_compressor

import android.net.Uri

sealed class VideoCompressionResult {
    data class Compressing(val message: String) : VideoCompressionResult()
    data class Incompressible(val message: String) : VideoCompressionResult()
    data class Failed(val message: String) : VideoCompressionResult()
    data class Success(val path : String , val uri : Uri) : VideoCompressionResult()
    /**
     * The defaulted Unit field exists only because a data class needs a constructor property.
     */
    data class DismissProgress(val unit: Unit = Unit) : VideoCompressionResult()

    data class ShowProgress(val unit: Unit = Unit) : VideoCompressionResult()

    data class SizeOverLimit(val path : String , val uri : Uri) : VideoCompressionResult()
}
