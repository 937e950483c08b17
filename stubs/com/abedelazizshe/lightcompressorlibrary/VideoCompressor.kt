// Replaces com.abedelazizshe.lightcompressorlibrary.VideoCompressor from the LightCompressor library (not
// served here): a plain stand-in that reports the source file as the result, since compressing video
// would outgrow its callers.
package com.abedelazizshe.lightcompressorlibrary

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.SharedStorageConfiguration
import java.io.File

/**
 * Runs the listener's callbacks for each video in turn, on the calling thread: onStart, onProgress
 * at 100 and onSuccess with the source file's size and path, or onFailure when the Uri names no
 * readable file. Nothing is still running when start returns.
 */
object VideoCompressor {

    @JvmStatic
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        sharedStorageConfiguration: SharedStorageConfiguration?,
        appSpecificStorageConfiguration: AppSpecificStorageConfiguration?,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        uris.forEachIndexed { index, uri ->
            listener.onStart(index)
            val file = sourceFile(context, uri)
            if (file == null || !file.isFile) {
                listener.onFailure(index, "The source video cannot be read.")
            } else {
                listener.onProgress(index, 100f)
                listener.onSuccess(index, file.length(), file.path)
            }
        }
    }

    /** Stops running compressions; start leaves none running, so there is nothing to stop. */
    @JvmStatic
    fun cancel() {
    }

    /** The file behind a file Uri, or behind a content Uri through its MediaStore data column. */
    private fun sourceFile(context: Context, uri: Uri): File? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path?.let { File(it) }
        }
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.let { File(it) } else null
            }
        }.getOrNull()
    }
}
