/*
 * Decodes the image behind a content Uri into a Bitmap, picking the decoder by API level.
 */
package co.jalmenix.jalmenix.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.IOException

@Throws(IOException::class)
fun ContentResolver.loadBitmap(uri: Uri): Bitmap? {
    // ImageDecoder exists only from API 28, so older devices use the MediaStore call.
    return if (Build.VERSION.SDK_INT < 28) {
        MediaStore.Images.Media.getBitmap(this, uri)
    } else {
        val source = ImageDecoder.createSource(this, uri)
        ImageDecoder.decodeBitmap(source)
    }
}
