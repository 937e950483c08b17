/*
 * Converts between Uri, File and String; toFile throws IllegalArgumentException unless the Uri has
 * the file scheme and a path.
 */
package app.uri

import android.net.Uri

import java.io.File

fun Uri.toFile(): File {
    if (scheme != "file") {
        throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
    }
    return File(path ?: throw IllegalArgumentException("Uri path is null: $this"))
}

fun File.toUri(): Uri {
    return Uri.fromFile(this);
}

fun String.parseUri(): Uri {
    return Uri.parse(this);
}
