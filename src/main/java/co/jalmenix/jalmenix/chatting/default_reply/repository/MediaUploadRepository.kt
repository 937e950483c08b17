/*
 * Declares suspend upload operations that each hand back a Flow of ChannelResult, so callers
 * collect success and error values instead of catching exceptions; most also take UserManager, and
 * several take an Android Context.
 */
package co.jalmenix.jalmenix.chatting.default_reply.repository

import android.content.Context
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import co.jalmenix.jalmenix.util.UserManager
import java.io.File
import kotlinx.coroutines.flow.Flow
import app.json.ChannelResult

interface MediaUploadRepository {
    suspend fun uploadFileUrl(file: File, userManager: UserManager): Flow<ChannelResult<String>>
    suspend fun uploadFileAsMedia(file: File, userManager: UserManager): Flow<ChannelResult<MediaValueObject>>
    suspend fun uploadMedia (mediaValueObject: MediaValueObject, userManager: UserManager, context: Context): Flow<ChannelResult<MediaValueObject>>
    /**
     * Each emission is a whole list of results; DefaultReplyEditViewModel consumes every emission
     * as one batch.
     */
    suspend fun toMediaList(pathList: List<MediaValueObject>, userManager: UserManager, context: Context): Flow<List<ChannelResult<MediaValueObject>>>
    suspend fun toMediaFromPath(path: String, userManager: UserManager, context: Context): Flow<ChannelResult<MediaValueObject>>
    suspend fun uploadFromPath(path: String, userManager: UserManager, context: Context): Flow<ChannelResult<String>>

    /**
     * Unlike the rest, it takes a teams string and a MimeType rather than UserManager and Context.
     */
    suspend fun uploadFileWithType(file: File, teams: String, mediaType: MimeType): Flow<ChannelResult<MediaValueObject>>
}
