package co.jalmenix.jalmenix.util.media

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.Album
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * Turns picked content URIs into files the app can read and upload. A content URI is copied into
 * the cache folder under its display name; a file URI is used as it is.
 */
object MediaPathHelper : MediaPathResolver {

    /** The path of a readable file for [uri]; null when it cannot be read. */
    override fun getPathFromUri(context: Context, uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) uri.path
        else getCacheFileFromUri(context, uri)?.path

    /** Each uri's path keyed by the uri's string; an unreadable one maps to "". */
    override fun getPathsFromUris(context: Context, uris: List<Uri>): Map<String, String> =
        uris.associate { it.toString() to (getPathFromUri(context, it) ?: "") }

    /** Copies the content behind [uri] into the cache folder; null when it cannot be opened. */
    override fun getCacheFileFromUri(context: Context, uri: Uri): File? {
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        } ?: return null
        val file = File(context.cacheDir, displayName(context, uri))
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    override fun getFileFromUri(context: Context, uri: Uri): File? =
        getPathFromUri(context, uri)?.let { File(it) }?.takeIf { it.exists() }

    override fun getPathFromUriMapFlow(context: Context, albumList: List<Album>, mediaConstraint: MediaConstraint): Flow<Map<String, String>> =
        mediaPathMapFlow(albumList, mediaConstraint, context)

    /** Like getPathFromUriMapFlow for bare uris: type and size are read from the content resolver. */
    override fun getPathsWithConstraint(context: Context, uris: List<Uri>, mediaConstraint: MediaConstraint): Map<String, String> =
        uris.associate { uri ->
            val maxFileSize = mediaConstraint.mimeTypeMaxFileSizeMap[MimeType.forType(context.contentResolver.getType(uri) ?: "")]
            val fileSize = size(context, uri)
            uri.toString() to if (maxFileSize == null || fileSize <= maxFileSize) {
                getOriginalPathFromUri(context, uri)
            } else {
                getCompressedPathFromUri(context, uri, ((maxFileSize.toDouble() / fileSize) * 100).toInt().coerceIn(1, 100))
            }
        }

    /** The file as picked, or "" when it cannot be read. */
    fun getOriginalPathFromUri(context: Context, uri: Uri): String = getPathFromUri(context, uri) ?: ""

    /**
     * An image re-encoded as JPEG at [percentage] quality into the cache folder; content that is not
     * a decodable image keeps its original file.
     */
    fun getCompressedPathFromUri(context: Context, uri: Uri, percentage: Int): String {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        } ?: return getOriginalPathFromUri(context, uri)
        val file = File(context.cacheDir, "compressed_" + displayName(context, uri).substringBeforeLast('.') + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, percentage, it) }
        bitmap.recycle()
        return file.path
    }

    private fun displayName(context: Context, uri: Uri): String =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getString(0).substringAfterLast('/') else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "media_${System.currentTimeMillis()}"

    private fun size(context: Context, uri: Uri): Long =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null
        } ?: 0L
}
