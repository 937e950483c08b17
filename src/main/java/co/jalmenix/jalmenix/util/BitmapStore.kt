package co.jalmenix.jalmenix.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Writes edited or picked images to files in the app's cache so they can be uploaded or shared
 * through the app's file provider (authority "co.jalmenix.jalmenix.fileProvider", the one
 * ImageEditorViewModel names).
 */
object BitmapStore {

    private const val AUTHORITY = "co.jalmenix.jalmenix.fileProvider"

    /** Saves [bitmap] as PNG under [name] in the cache folder; a later save under the same name replaces it. */
    @JvmStatic
    fun save(context: Context, name: String, bitmap: Bitmap): File =
        write(File(context.cacheDir, "$name.png"), bitmap, Bitmap.CompressFormat.PNG, 100)

    /** Same as [save]; the profile and teammate editors store the picked photo this way. */
    @JvmStatic
    fun saveBitmap(context: Context, name: String, bitmap: Bitmap): File = save(context, name, bitmap)

    /** Saves [bitmap] as JPEG (quality 90) under [name], for video covers. */
    @JvmStatic
    fun saveBitmapAsJpeg(context: Context, name: String, bitmap: Bitmap): File =
        write(File(context.cacheDir, "$name.jpg"), bitmap, Bitmap.CompressFormat.JPEG, 90)

    /** A new empty file for the camera to write a photo into. */
    @JvmStatic
    fun createTempImageFile(context: Context): File =
        File.createTempFile("JPEG_${System.currentTimeMillis()}_", ".jpg", context.cacheDir)

    /** A content Uri for [file] that other apps (the camera) may write to. */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri = FileProvider.getUriForFile(context, AUTHORITY, file)

    /**
     * A readable file path for a picked [uri]: the path itself for file Uris, otherwise a copy in
     * the cache folder. Empty when the content cannot be read.
     */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path.orEmpty()
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return ""
            val copy = File(context.cacheDir, "picked_${System.currentTimeMillis()}_${uri.lastPathSegment?.substringAfterLast('/') ?: "file"}")
            input.use { source -> FileOutputStream(copy).use { source.copyTo(it) } }
            copy.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    private fun write(file: File, bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): File {
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        return file
    }
}
