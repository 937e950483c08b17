/*
 * Turns a Uri into a File, but only for Uris with a file scheme or no scheme whose path contains a
 * slash; any other Uri maps to null.
 */
package app.coil.mapper

import android.net.Uri

import coil.request.Options
import coil.util.isAssetOrContentUri
import coil.util.pathSegmentOrNull

import java.io.File

/** Map a [Uri] file reference to a [File] for Coil. */
class FileUriMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        if (!handles(data)) {
            return null
        }
        // A file-scheme Uri uses only its path, while a scheme-less Uri such as "/sdcard/a.png"
        // uses its whole string as the path.
        return if (data.scheme == "file") data.path?.let(::File) else File(data.toString())
    }

    fun handles(data: Uri): Boolean {
        return !data.isAssetOrContentUri && (data.scheme == null || data.scheme == "file") &&
                (data.path.orEmpty()).contains('/') && data.pathSegmentOrNull != null
    }
}
