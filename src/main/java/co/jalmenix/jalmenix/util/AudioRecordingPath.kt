package co.jalmenix.jalmenix.util

import android.content.Context
import java.io.File

/** Where a new voice recording is written: a fresh AAC file in the app's cache directory. */
object AudioRecordingPath {
    fun recordingFilePath(context: Context): String =
        File(context.cacheDir, "audio_recording_${System.currentTimeMillis()}.aac").absolutePath
}
