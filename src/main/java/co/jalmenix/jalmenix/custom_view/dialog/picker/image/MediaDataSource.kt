/*
 * Declares the picker's media source: a flow of albums filtered by MIME type, a transform that
 * marks selections, and a check for whether video is included.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface MediaDataSource {

    fun getUriListFlow(exceptList: List<MimeType>): Flow<List<Album>>

    fun transformAlbumItem(
        selectList: List<Uri>,
        albumList: List<Album>,
    ): Flow<Pair<List<AlbumItem>, List<AlbumItem>>>

    fun hasExceptMp4Flow(
        mimeTypeList: List<MimeType>,
    ): Flow<Boolean>
}
