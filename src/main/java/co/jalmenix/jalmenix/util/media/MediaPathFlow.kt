/*
 * Turns picked Album items into one map from each item's URI string to a local file path, emitted
 * once when the flow is collected. Items whose MIME type has no limit in the MediaConstraint keep
 * their original path. The rest get a compressed path whose quality percentage is scaled so the
 * file fits the limit.
 */
package co.jalmenix.jalmenix.util.media

import android.content.Context
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.Album
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun mediaPathMapFlow(albumList: List<Album>, mediaConstraint: MediaConstraint, context: Context): Flow<Map<String, String>> = flow {
    val pathMap = mutableMapOf<String, String>()
    albumList.forEach {
        val mimeType = it.mimeType
        val maxFileSize = mediaConstraint.mimeTypeMaxFileSizeMap[mimeType]
        if (maxFileSize == null) {
            pathMap[it.path.toString()] = MediaPathHelper.getOriginalPathFromUri(context, it.path)
        } else {
            // compression percentage that brings the file down to the size limit, kept within 1..100
            val fileSize = it.dataSize ?: 0L
            val compressedPercentage =  when {
                // A missing dataSize counts as 0, so that item falls here and keeps 100.
                fileSize <= maxFileSize -> 100
                else -> {
                    // Example: a limit of 2000 and a size of 8000 give 2000 / 8000 * 100 = 25.
                    val percentage = ((maxFileSize.toDouble() / fileSize) * 100).toInt()
                    when {
                        percentage > 100 -> 100
                        // Truncation gives 0 once a file is over 100 times the limit (limit 5,
                        // size 1000 gives 0.5, then 0), so 1 is the floor.
                        percentage <= 0 -> 1
                        else -> percentage
                    }
                }
            }
            pathMap[it.path.toString()] = MediaPathHelper.getCompressedPathFromUri(
                context,
                it.path,
                compressedPercentage
            )
        }
    }
    emit(pathMap)
}
