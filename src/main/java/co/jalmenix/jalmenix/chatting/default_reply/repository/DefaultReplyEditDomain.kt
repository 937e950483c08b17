/*
 * Turns local media references into uploaded media records through an injected photo repository,
 * wrapping every outcome in ChannelResult inside cold flows. For a video path, a frame is loaded
 * as a bitmap, saved as a JPEG and uploaded as the cover, and the video file itself is uploaded
 * separately. The two results are then zipped into one record holding both URLs. The list entry
 * point removes duplicate inputs and uploads items concurrently on the IO dispatcher. It emits the
 * gathered results once every item has answered, and items whose url already contains "http" pass
 * through unchanged.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import android.content.Context
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import co.jalmenix.jalmenix.personal_profile_editor.IPhotoRepository
import co.jalmenix.jalmenix.util.BitmapLoader
import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.UserManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.zip

class DefaultReplyEditDomain internal constructor(
    private val iPhotoRepository: IPhotoRepository,
    private val iThumbnailUtil: BitmapLoader,
) : MediaUploadRepository {

    override suspend fun uploadFromPath(path: String, userManager: UserManager,context: Context): Flow<ChannelResult<String>> = flow {
        val thumbnail = iThumbnailUtil.loadBitmap(path)
        // When the loader returns null, nothing is saved or uploaded and the flow emits a single
        // error.
        if (thumbnail == null) emit(ChannelResult.Error(JalmenixChannelException("cover bitmap is null")))
        else {
            // The current time in milliseconds goes into the file name, so repeated calls produce
            // distinct names.
            val coverFile = BitmapStore.saveBitmapAsJpeg(
                context,
                "OCVD_${System.currentTimeMillis()}",
                thumbnail
            )
            // Only the path from the upload result is kept and emitted as the cover URL.
            when (val callVideoCoerVal = iPhotoRepository.uploadPhoto(coverFile, userManager.teamId)
            ) {
                is ChannelResult.Error -> emit(ChannelResult.Error(callVideoCoerVal.throwable))
                is ChannelResult.Success -> {
                    emit(
                        ChannelResult.Success(
                            callVideoCoerVal.item.path
                        )
                    )
                }
            }
        }
    }

    /**
     * Uploads the file through the photo endpoint, and the resulting record carries only url, with
     * no cover, name or mime type.
     */
    override suspend fun uploadFileAsMedia(file: File,userManager: UserManager): Flow<ChannelResult<MediaValueObject>> = flow {
        when (val callVideoCoerVal = iPhotoRepository.uploadPhoto(file,userManager.teamId)
        ) {
            is ChannelResult.Error -> emit(ChannelResult.Error(callVideoCoerVal.throwable))
            is ChannelResult.Success -> emit(ChannelResult.Success(MediaValueObject(url = callVideoCoerVal.item.path)))
        }
    }

    /**
     * Both flows are cold and each emits exactly one value, so zip pairs those two values and runs
     * both uploads only when collected. A cover error wins over a video error, so if both fail the
     * cover's message is reported, and a null message becomes an empty string.
     */
    override suspend fun toMediaFromPath(path: String,userManager: UserManager,context: Context): Flow<ChannelResult<MediaValueObject>> {
        val coverFlow = uploadFromPath(path,userManager,context)
        val videoFlow = uploadFileUrl(File(path),userManager)

        return coverFlow.zip(videoFlow) { cover, video ->
            when {
                cover is ChannelResult.Error -> ChannelResult.Error(
                    JalmenixChannelException(cover.throwable.message ?: "")
                )

                video is ChannelResult.Error -> ChannelResult.Error(
                    JalmenixChannelException(video.throwable.message ?: "")
                )

                cover is ChannelResult.Success && video is ChannelResult.Success -> {
                    val mediaObject = MediaValueObject(
                        coverUrl = cover.item,
                        url = video.item
                    )
                    ChannelResult.Success(mediaObject)
                }

                else -> ChannelResult.Error(JalmenixChannelException("callVideoLogic run else"))
            }
        }
    }

    override suspend fun toMediaList(pathList: List<MediaValueObject>,userManager: UserManager,context: Context): Flow<List<ChannelResult<MediaValueObject>>> = flow {
        val resultList = mutableListOf<ChannelResult<MediaValueObject>>()
        // distinct relies on MediaValueObject equality, so a duplicated entry is uploaded once and
        // the result list can be shorter than the input.
        val copyList = pathList.distinct()
        // flatMapMerge collects the per-item flows concurrently, so results are appended in
        // completion order, not input order.
        copyList.asFlow().flatMapMerge { media ->
            uploadMedia(media,userManager,context)
                .catch { emit(ChannelResult.Error(JalmenixChannelException(it.message))) }
        }
            .catch {
                emit(ChannelResult.Error(JalmenixChannelException(it.message)))
            }.collect {
                // Each per-item flow emits one result, so the list grows by one per item. For
                // three distinct inputs it is emitted once, after the third result arrives.
                resultList.add(it)
                // emit once every item has produced a result
                if (copyList.size == resultList.size) {
                    emit(resultList)
                }
            }
        // An empty input never reaches collect, so this is the only emission in that case, and it
        // emits an empty list.
        if (copyList.isEmpty()) emit(resultList)
    }.flowOn(Dispatchers.IO)

    override suspend fun uploadFileUrl(file: File, userManager: UserManager): Flow<ChannelResult<String>> = flow{
        // Uploads the whole file as MP4 and emits only the returned path.
        when(
            val call = iPhotoRepository.uploadVideo(file,11, userManager.teamId, MimeType.MP4))
        {
            is ChannelResult.Error -> emit(ChannelResult.Error(call.throwable))
            is ChannelResult.Success -> emit(ChannelResult.Success(call.item.path))
        }
    }

    override suspend fun uploadMedia(mediaValueObject: MediaValueObject,userManager: UserManager,context: Context): Flow<ChannelResult<MediaValueObject>> = flow{
        // The check is a substring match, so any url containing "http" anywhere, e.g.
        // "/sdcard/http_clip.jpg", is returned as is without upload.
        if (!mediaValueObject.url.contains("http")) {
            val file = File(mediaValueObject.url)
            if (file.exists()) {
                // Branch order matters: an ".mp4" path always takes the cover-plus-video route,
                // even if fileName and mimeType are set.
                if (mediaValueObject.url.contains(".mp4")) {
                    return@flow emitAll(toMediaFromPath(mediaValueObject.url,userManager,context))
                }else if (!mediaValueObject.fileName.isNullOrEmpty()) {
                    // A named file needs a mime type; without one it fails here rather than
                    // falling back to the photo upload.
                    val type = mediaValueObject.mimeType
                    if (type != null) {
                        return@flow emitAll(uploadFileWithType(file,userManager.teamId,MimeType.forType(type)))
                    } else {
                        return@flow emit(ChannelResult.Error(JalmenixChannelException("file mimeType is null")))
                    }
                } else {
                    return@flow emitAll(uploadFileAsMedia(file,userManager))
                }
            } else {
                return@flow emit(ChannelResult.Error(JalmenixChannelException("postMediaLogicFlow file is not exists")))
            }
        } else {
            return@flow emit(ChannelResult.Success(mediaValueObject))
        }
    }

    override suspend fun uploadFileWithType(file: File, teams: String, mediaType: MimeType): Flow<ChannelResult<MediaValueObject>> = flow{
        when (
            val enumVal =
                iPhotoRepository.uploadVideo(
                    file,
                    13,
                    teams,
                    mediaType
                )
        ) {
            is ChannelResult.Error -> emit(ChannelResult.Error(enumVal.throwable))
            is ChannelResult.Success -> {
                // fileName is the last "/" segment of the returned path, e.g. "media/x/report.pdf"
                // gives "report.pdf", and mimeType echoes the requested type.
                val path = enumVal.item.path
                emit(
                    ChannelResult.Success(
                        MediaValueObject(
                            url = path,
                            fileName = path.split("/").last(),
                            mimeType = mediaType.type
                        )
                    )
                )
            }
        }
    }
}
