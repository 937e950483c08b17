/*
 * Compresses one video at a time with LightCompressor and reports each outcome to observers as a
 * VideoCompressionResult through LiveData. compressVideo turns the uri into a file and asks
 * needsCompression whether to proceed. If it does, it builds a Configuration from the size limit,
 * the source bitrate and the source dimensions. On success, the output path is scanned into the
 * media store inside a callbackFlow with a 1 s timeout, and MediaStoreUpdateCollector turns the
 * scanned pair into Success, SizeOverLimit or Failed. The compressing flag is shared by all these
 * paths: it is set on entry and cleared on the failure, cancel, incompressible and scan-result
 * paths, or by stopCompressing.
 */
package co.jalmenix.jalmenix.util.video_compressor

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.lifecycle.LiveData
import co.jalmenix.jalmenix.util.JobTracker
import co.jalmenix.jalmenix.util.SingleLiveEvent
import co.jalmenix.jalmenix.util.VideoThumbnailProvider
import co.jalmenix.jalmenix.util.media.MediaPathHelper
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.SaveLocation
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlin.math.floor
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import timber.log.Timber

class VideoCompressorHelper(private val context: Context) {

    /**
     * While true, any further compressVideo call only posts Compressing and returns, leaving the
     * running job alone.
     */
    private var compressing: Boolean = false
    fun isCompressing(): Boolean = compressing

    /**
     * The current scanner connection, kept so that stopCompressing or the next scan can disconnect
     * it. It is null when no scan is pending.
     */
    private var mediaScanner: MediaScannerConnection? = null

    private val resultEvent = SingleLiveEvent<VideoCompressionResult>()
    val results: LiveData<VideoCompressionResult> = resultEvent

    private val jobs = JobTracker()

    // compress video by ratio
    private val compressRatio = 0.8f

    // compression is needed only if the estimated bit rate after compression is larger than this (Mbps)
    private val threshold = 1

    /**
     * Estimates the bitrate after compression in Mbps as (limitSize / file length) * source Mbps *
     * compressRatio. For example, a 10 MB limit, a 20 MB file and 8,000,000 bps give 0.5 * 8 * 0.8
     * = 3.2 > 1, so true. At 2,000,000 bps the estimate is 0.8, so false. An unreadable bitrate
     * gives null, which means false.
     */
    fun needsCompression(orgFile: File, limitSize: Long): Boolean {
        var rate = VideoThumbnailProvider().getBitrate(orgFile.path)?.toInt()?.let {
            limitSize.toDouble().div(orgFile.length()).times(it.toDouble().div(1000_000))
                .times(compressRatio)
        }
        return rate != null && rate > threshold
    }

    fun compressVideo(appContext: Context, uri: Uri, limitSize: Long, mimeType: String) {
        if (compressing) {
            resultEvent.value =
                VideoCompressionResult.Compressing("There's videos compressing!")
            return
        }
        // Set before the path lookup, so a call that arrives during the lookup is already
        // rejected.
        compressing = true
        val path = MediaPathHelper.getPathFromUri(appContext, uri)
        val orgFile = path?.let { File(it) }
        Timber.d("doVideoCompress: orgFile is not null: ${orgFile != null}")
        if (orgFile != null) {
            val willCompress = needsCompression(orgFile, limitSize)
            if (!willCompress) {
                // No library call follows on this path, so the flag must be cleared here, or every
                // later call would be rejected.
                compressing = false
                resultEvent.value =
                    VideoCompressionResult.Incompressible(
                        "This video is incompressible."
                    )
            } else {
                // config all param
                val configuration = buildCompressConfig(orgFile, limitSize)

                // A single uri is passed, matching the single entry in configuration.videoNames.
                // Output goes to shared Movies storage under the given subfolder.
                VideoCompressor.start(
                    appContext,
                    mutableListOf<Uri>(uri).toList(),
                    false,
                    com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration(
                        saveAt = SaveLocation.movies,
                        subFolderName = "JalmenixVideos" // optional
                    ),
                    null,
                    configuration,
                    object : com.abedelazizshe.lightcompressorlibrary.CompressionListener {
                        // Progress is ignored; observers hear only about start, cancel, success
                        // and failure.
                        override fun onProgress(index: Int, percent: Float) {}
                        override fun onCancelled(index: Int) {
                            compressing = false
                            resultEvent.value = VideoCompressionResult.DismissProgress()
                        }
                        override fun onStart(index: Int) {
                            compressing = true
                            resultEvent.value = VideoCompressionResult.ShowProgress()
                        }
                        // compressing stays true here. The collector clears it once the media scan
                        // reports a result or times out.
                        override fun onSuccess(index: Int, size: Long, path: String?) {
                            onCompressSuccessLogicHandle(path, size, limitSize, mimeType)
                        }
                        override fun onFailure(index: Int, failureMessage: String) {
                            compressing = false
                            resultEvent.value = VideoCompressionResult.Failed(failureMessage)
                        }
                    }
                )
            }
        } else {
            compressing = false
            resultEvent.value = VideoCompressionResult.Failed("Cannot get video file!")
        }
    }

    /**
     * Scales down by size class and rounds to a multiple of 16 through roundToInt. E.g. 1920x1080 at
     * 0.5 gives 960/16 = 60 and 540/16 = 33.75, so 960 wide and 16 * K0(33.75) high.
     */
    fun calculateTargetSize(width: Int, height: Int): android.util.Size {
        // The branch depends on whether either side reaches 1920, then 320. 1920x1080 uses 0.5:
        // 960/16 = 60 gives 960, and 540/16 = 33.75 rounds to 34, giving 544. 240x160 uses 0.9:
        // 216/16 = 13.5 rounds up to 14, giving 224, while 144/16 = 9 gives 144.
        if (width >= 1920 || height >= 1920) {
            return android.util.Size(((width.toDouble() * 0.5) / 16.0).roundToInt() * 16, ((height.toDouble() * 0.5) / 16.0f).roundToInt() * 16)
        } else if (width >= 320 || height >= 320) {
            return android.util.Size(((width.toDouble() * 0.75) / 16.0).roundToInt() * 16, ((height.toDouble() * 0.75) / 16.0).roundToInt() * 16)
        } else {
            return android.util.Size(((width.toDouble() * 0.9) / 16.0).roundToInt() * 16, ((height.toDouble() * 0.9) / 16.0).roundToInt() * 16)
        }
    }

    /**
     * @param orgFile: original file before compress
     * @param limitSize: max size limit in bytes
     */
    fun buildCompressConfig(orgFile: File, limitSize: Long): Configuration {
        // The ratio of allowed bytes to current bytes, scaled by compressRatio. A 10 MB limit with
        // a 20 MB file gives 0.4, which is LOW. A file already under the limit gives more than
        // 0.8, which is HIGH.
        val compressRate = limitSize.toDouble().div(orgFile.length()).times(compressRatio)
        val quality: VideoQuality = chooseVideoQuality(compressRate)

        // If the size cannot be read, target stays null and the Configuration gets null for both
        // width and height.
        val size = VideoThumbnailProvider().getVideoSize(orgFile.path)
        val target = size?.let { calculateTargetSize(size.width, size.height) }
        val fixedWidth = target?.width?.toDouble()
        val fixedHeight = target?.height?.toDouble()

        // One name for the one input uri, made from the current millisecond timestamp.
        val videoNames: MutableList<String> = mutableListOf(
            "OCVD_${Calendar.getInstance().timeInMillis}"
        )
        val orgBitrate = VideoThumbnailProvider().getBitrate(orgFile.path)?.toInt()

        Timber.d("getCompressConfig: orgBitrate: $orgBitrate")

        // Null when the bitrate is unknown or floors below 1 Mbps; the Configuration then gets a
        // null bitrate.
        val newBitrateInMbs = calculateNewBitrate(orgBitrate, compressRate)

        Timber.d("getCompressConfig: orgFileSize: ${orgFile.length()} limitSize: $limitSize compressRate: $compressRate quality: ${quality.name} newBitrateInMbs: $newBitrateInMbs")

        return Configuration(
            videoQuality = quality,
            isMinBitrateCheckEnabled = false,
            videoBitrateInMbps = newBitrateInMbs, // enter your desired video bitrate in Mbps, and make sure this value is greater than 1
            disableAudio = false, // true means the video will have no sound
            keepOriginalResolution = false, // true - the video will retain the original resolution of the source video
            videoWidth = fixedWidth,
            videoHeight = fixedHeight,
            videoNames = videoNames, // what will be the new video's file names? Make sure there are no duplicates ones, and the names count should match the paths count.
        )
    }

    /**
     * Maps the rate onto bands: 0.7 and above is HIGH, from 0.5 up to 0.7 is MEDIUM, from 0.4 up
     * to 0.5 is LOW, and anything lower is VERY_LOW. For example, 0.45 gives LOW.
     */
    fun chooseVideoQuality(compressRate: Double): VideoQuality {
        return if (compressRate >= 0.7) {
            VideoQuality.HIGH
        } else if (compressRate >= 0.5) {
            VideoQuality.MEDIUM
        } else if (compressRate >= 0.4) {
            VideoQuality.LOW
        } else {
            VideoQuality.VERY_LOW
        }
    }

    /**
     * Converts bps to Mbps, scales by compressRate and floors the result. For example, 8,000,000
     * bps at 0.4 gives 3.2, floored to 3, while 2,000,000 bps at 0.4 gives 0.8, which floors to 0
     * and so returns null.
     */
    fun calculateNewBitrate(orgBitrate: Int?, compressRate: Double): Int? {
        var result: Int? = null
        if(orgBitrate != null) {
            val orgBitrateInMbs = orgBitrate.toDouble().div(1000_000)
            val newBitrateInMbs = compressRate.times(orgBitrateInMbs)
            val newBitrateInMbsInt = newBitrateInMbs.let { floor(it) }.toInt() // need better way to round up down
            result = if (newBitrateInMbsInt >= 1) newBitrateInMbsInt else null
            Timber.d("getCompressConfig: orgBitrate: $orgBitrate orgBitrateInMbs: $orgBitrateInMbs result: $result")
        }
        return result
    }

    /**
     * Tears down the scanner connection, the tracked jobs and the library's work, then clears the
     * flag. Because mediaScanner is nulled first, the awaitClose block that runs on cancellation
     * finds nothing left to disconnect.
     */
    fun stopCompressing() {
        Timber.d("stopCompressing")
        mediaScanner?.let { scanner ->
            if (scanner.isConnected) {
                scanner.disconnect()
            }
            mediaScanner = null
        }
        jobs.cancel()
        VideoCompressor.cancel()
        compressing = false
    }

    /**
     * Collects on Dispatchers.Main, so the collector's LiveData value writes happen on the main
     * thread.
     */
    private fun onCompressSuccessLogicHandle(path: String?, size: Long, limitSize: Long, mimeType: String?) {
        Timber.d("onCompressSuccessLogicHandle")

        // add media store into scope and store the job for cancellation later if needed
        val job = CoroutineScope(Dispatchers.Main).launch {
            updateMediaStoreFlow(path, mimeType)
                .collect(MediaStoreUpdateCollector(this@VideoCompressorHelper, size = size, limitSize = limitSize, path = path))
            // The flow completes after its single value. The coroutine then cancels its own
            // standalone scope and calls jobs.cancel(), as stopCompressing does.
            cancel()
            jobs.cancel()
        }
        jobs.add(job)
    }

    /**
     * Yields at most one pair: the scanner's result, or (null, null) on timeout or error. It
     * yields nothing when cancelled.
     */
    private fun updateMediaStoreFlow(path: String?, mimeType: String?): Flow<Pair<String?, Uri?>> {
        val mediaStoreFlow =
            // using flow to handle cancellation
            callbackFlow<Pair<String?, Uri?>> {
                // will update media store
                Timber.d("updateMediaStore")
                // Any earlier connection is dropped first, so at most one scanner is held at a
                // time.
                mediaScanner?.let { scanner ->
                    if (scanner.isConnected) {
                        scanner.disconnect()
                    }
                    mediaScanner = null
                }

                // scanFile is called once the scanner is connected (before Android 10 connect only
                // starts binding); the result arrives only through MediaScanClient.onScanCompleted.
                lateinit var scanner: MediaScannerConnection
                // lateinit lets the onConnected lambda refer to the connection created in this
                // same statement. The lambda only runs after connect(), by which time scanner has
                // been assigned.
                scanner = MediaScannerConnection(context, MediaScanClient(this) { scanner.scanFile(path, mimeType) })
                scanner.connect()
                mediaScanner = scanner

                // cancel the channel will close the scanner for safety
                awaitClose {
                    // Runs when MediaScanClient closes the channel, or when collection is
                    // cancelled or times out.
                    mediaScanner?.let {
                        if (it.isConnected) {
                            it.disconnect()
                        }
                        mediaScanner = null
                    }
                }
            }
        // A scan that does not complete within 1000 ms ends in a timeout, which is turned into
        // Pair(null, null) so the collector still reports Failed and clears compressing; other
        // errors, apart from cancellation, are turned into Pair(null, null) as well.
        return mediaStoreFlow
            .timeout(1000.milliseconds)
            .catch { e ->
                when(e) {
                    is TimeoutCancellationException -> { emit(Pair(null, null)) }
                    is CancellationException -> { Timber.d("updateMediaStoreFlow CancellationException") }
                    else -> {
                        // TimeoutCancellationException is itself a CancellationException, so its
                        // branch must be tested first. Otherwise timeouts would emit nothing and
                        // the flag would stay set.
                        Timber.d("updateMediaStoreFlow error: ${e.message}")
                        emit(Pair(null, null))
                    }
                }
            }
    }

    /**
     * Handles the scan result for one run. size is the compressed output size in bytes, and path
     * is the output path the library passed to onSuccess.
     */
    private class MediaStoreUpdateCollector(
        private val helper: VideoCompressorHelper,
        private val size: Long,
        private val limitSize: Long,
        private val path: String?,
    ): FlowCollector<Pair<String?, Uri?>> {
        override suspend fun emit(value: Pair<String?, Uri?>) {
            onMediaStoreResult(value)
        }

        private fun onMediaStoreResult(result: Pair<String?, Uri?>) {
            Timber.d("updateMediaStoreFlow success")
            val userPath = result.first
            val userUri = result.second
            // Cleared for every emitted value, so any scan outcome frees the helper for the next
            // call.
            helper.compressing = false
            if (userPath != null && userUri != null) {
                // The check is strictly below the limit: a size equal to limitSize goes to the
                // over-limit branch.
                if (size < limitSize) {
                    helper.resultEvent.value = VideoCompressionResult.Success(userPath, userUri)
                } else {
                    // over size limit
                    Timber.d("onSuccess: file size: $size is bigger then limit: $limitSize")
                    if (path != null) {
                        helper.resultEvent.value = VideoCompressionResult.SizeOverLimit(userPath, userUri)
                    } else {
                        helper.resultEvent.value = VideoCompressionResult.Failed("Failed to compress video.")
                    }
                }
            }  else {
                // Reached for the (null, null) pair from a timeout or error, or for a scan that
                // produced no uri.
                helper.resultEvent.value = VideoCompressionResult.Failed("Failed to compress video.")
            }
        }
    }
}
