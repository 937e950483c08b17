/*
 * Reads image rows, and video rows unless MP4 is excluded, from the MediaStore through a
 * ContentResolver. Each complete row becomes an Album, and all albums are emitted as one list
 * sorted by id, highest first. transformAlbumItem takes that album list plus the selected URIs and
 * marks matching albums as clicked. It emits both the full wrapped list and the clicked subset.
 * Each method returns a cold flow, so nothing runs until collection, and every collection queries
 * again.
 */
package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import kotlinx.coroutines.flow.flow
import java.util.LinkedList

class PickerDataSource constructor(
    private val contentResolver: ContentResolver,
) : MediaDataSource {

    override fun getUriListFlow(
        exceptList: List<MimeType>,
    ) = flow {
        // Collects rows from both queries; sorting waits until every table has been read.
        val albums = LinkedList<Album>()
        // MP4 in exceptList drops the whole video table, not only MP4 files; e.g. exceptList [MP4]
        // queries images only.
        val includesVideo = !exceptList.contains(MimeType.MP4)
        val uris = if (includesVideo) listOf(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ) else listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        for (uri in uris) {
            // The projection comes from queryProjection, so only the video query asks for
            // DURATION; a null cursor simply skips that table.
            contentResolver.query(
                uri,
                uri.queryProjection(),
                null,
                null,
                null,
            )?.apply {
                val id = getColumnIndex(MediaStore.MediaColumns._ID)
                val name = getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val date = getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val mime = getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
                val size = getColumnIndex(MediaStore.MediaColumns.SIZE)
                // The images projection has no DURATION, so for that table this index is -1.
                val duration = getColumnIndex(MediaStore.Video.Media.DURATION)

                if (id >= 0 || name >= 0 || date >= 0 || mime >= 0 || size >= 0) {
                    while (moveToNext()) {
                        try {
                            // Every column is read as nullable; any exception while reading the
                            // row jumps to the outer catch and moves on to the next row.
                            val albumId = if (isNull(id)) null else getInt(id)
                            val albumName = if (isNull(name)) null else getString(name)
                            val dateAdded = if (isNull(date)) null else getLong(date)
                            val mimeType = if (isNull(mime)) null else getString(mime)
                            val albumSize = if (isNull(size)) null else getLong(size)
                            val videoDuration = if (isNull(duration)) null else getLong(duration)

                            // Size and duration may stay null, but rows missing id, name, date or
                            // MIME type are dropped.
                            if (
                                albumId != null &&
                                albumName != null &&
                                dateAdded != null &&
                                mimeType != null
                            ) {
                                // Appends the row id to the table URI; transformAlbumItem matches
                                // selected URIs against this path.
                                val contentUri = ContentUris.withAppendedId(uri, albumId.toLong())
                                val albumMimeType = MimeType.forType(mimeType)
                                val albumObj = Album(
                                    id = albumId.toLong(),
                                    displayName = albumName,
                                    dateAdded = dateAdded,
                                    mimeType = albumMimeType,
                                    dataSize = albumSize,
                                    duration = videoDuration,
                                    path = contentUri,
                                )
                                try {
                                    albums.add(albumObj)
                                } catch (e: Exception) {
                                }
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }
                }
                // Closed once all rows of this table are read, before the next table is queried.
                close()
            }
        }

        // Ids from both tables are merged into one ordering, highest id first.
        emit(albums.sortedByDescending { it.id })
    }

    override fun transformAlbumItem(
        selectList: List<Uri>,
        albumList: List<Album>,
    ) = flow {
        // Working copy, so each selected URI can be consumed once without mutating the caller's
        // list.
        val selectListCopy = selectList.toMutableList()
        val viewList = arrayListOf<AlbumItem>()
        val albumItemList = albumList.map {
            val position =
                selectListCopy.indexOfFirst { uri -> uri == it.path }

            // Removing the match means a URI selected once marks only the first album with that
            // path; e.g. selection [u] with album paths u, u gives clicked true, false.
            if (position >= 0) {
                selectListCopy.removeAt(position)
                AlbumItem(
                    album = it,
                    isClick = true,
                ).also { item -> viewList.add(item) }
            } else {
                AlbumItem(
                    album = it,
                    isClick = false,
                )
            }
        }
        // First is every album wrapped in input order; second holds only the clicked ones, in
        // album order rather than selection order. Selected URIs that match no album are ignored.
        emit(Pair(albumItemList, viewList))
    }

    override fun hasExceptMp4Flow(mimeTypeList: List<MimeType>) = flow {
        // True when MP4 is not excluded, the same test getUriListFlow uses to decide whether to
        // query videos.
        emit(!mimeTypeList.contains(MimeType.MP4))
    }

    /**
     * Chooses the columns for a query; only the video table URI gets DURATION, and both SDK
     * branches return the same columns.
     */
    private fun Uri.queryProjection(): Array<String> {
        return if (this == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Video.Media.DURATION,
                )
            } else {
                arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Video.Media.DURATION,
                )
            }
        } else {
            arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE,
            )
        }
    }
}
