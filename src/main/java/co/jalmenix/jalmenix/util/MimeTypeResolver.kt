package co.jalmenix.jalmenix.util

import android.webkit.MimeTypeMap

/** The MIME type a file path's extension stands for, e.g. "audio/aac" for a .aac recording. */
object MimeTypeResolver {
    fun mimeTypeFromPath(path: String): String {
        val extension = path.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
    }
}
