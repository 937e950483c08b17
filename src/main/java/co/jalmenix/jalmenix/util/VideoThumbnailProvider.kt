/*
 * Produces a thumbnail bitmap for a video file path and reads its size and bitrate from metadata.
 * On Android Q and later, loadBitmap first asks getVideoSize for the frame dimensions and requests
 * a thumbnail of that size; older versions request a full-screen thumbnail by path.
 */
package co.jalmenix.jalmenix.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import java.io.File

class VideoThumbnailProvider : BitmapLoader {
    override fun loadBitmap(path: String): Bitmap? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // When the file cannot be opened, getVideoSize returns null and no thumbnail is made.
            getVideoSize(path)?.let {
                ThumbnailUtils.createVideoThumbnail(File(path), it, null)
            }
        } else {
            ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND)
        }
    }

    fun getVideoSize(path: String): Size? {
        MediaMetadataRetriever().apply {
            try {
                setDataSource(path)
            } catch (e: Throwable) {
                return null
            }
            val width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Missing width or height metadata becomes 0.
            return Size(width?.toInt() ?: 0, height?.toInt() ?: 0)
        }
    }

    fun getBitrate(path: String): String? {
        MediaMetadataRetriever().apply {
            try {
                setDataSource(path)
            } catch (e: Throwable) {
                return null
            }
            return extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
        }
    }
}
