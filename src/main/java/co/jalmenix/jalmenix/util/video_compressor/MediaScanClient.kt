/*
 * Turns one media scan into a coroutine channel: when the connection is ready, it runs the
 * caller's action. The finished scan is then sent into the producer scope as a single (path, uri)
 * pair, and the channel is closed.
 */
package co.jalmenix.jalmenix.util.video_compressor

import android.media.MediaScannerConnection
import android.net.Uri
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

class MediaScanClient(
    private val channel: ProducerScope<Pair<String?, Uri?>>,
    private val onConnected: () -> Unit
): MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * The connection may scan only from here on, so the scan is started here.
     */
    override fun onMediaScannerConnected() {
        onConnected()
    }

    override fun onScanCompleted(path: String?, uri: Uri?) {
        Timber.d("updateMediaStore onScanCompleted: Uri $uri Path: $path")
        val result = channel.trySend(Pair(path, uri))

        if (result.isFailure) {
            Timber.d("updateMediaStore onScanCompleted: trySend failed")
            Timber.d("updateMediaStore onScanCompleted: ${result.exceptionOrNull()?.message}")
        } else {
            Timber.d("updateMediaStore onScanCompleted: trySend success")
        }
        // Closing after the one result ends the callbackFlow, so its awaitClose block runs and
        // collection finishes.
        channel.close()
    }
}
