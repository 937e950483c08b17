/*
 * Declares how media URIs become file paths or File objects, one at a time or in batches, and how
 * a MediaConstraint applies to a batch. The flow variant works on Album items rather than raw
 * URIs.
 */
package co.jalmenix.jalmenix.util.media

import android.content.Context
import android.net.Uri
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.Album
import kotlinx.coroutines.flow.Flow
import java.io.File

interface MediaPathResolver {
    fun getPathFromUri(context: Context, uri: Uri): String?
    fun getPathsFromUris(context: Context,  uris: List<Uri>): Map<String, String>
    fun getCacheFileFromUri(context: Context, uri: Uri): File?
    fun getFileFromUri(context: Context, uri: Uri): File?
    fun getPathFromUriMapFlow(context: Context, albumList: List<Album>, mediaConstraint: MediaConstraint): Flow<Map<String, String>>
    fun getPathsWithConstraint(context: Context,  uris: List<Uri>, mediaConstraint: MediaConstraint): Map<String, String>
}
