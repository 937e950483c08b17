package downloader

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Saves a video from its URL into the public Downloads folder through the system download
 * manager, which shows the progress as a notification.
 */
class VideoDownloader(private val context: Context) {

    /** Queues the download of [url] and returns the download manager's id for it. */
    fun download(url: String): Long {
        val uri = Uri.parse(url)
        val fileName = uri.lastPathSegment ?: "video_${System.currentTimeMillis()}.mp4"
        val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
