package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.UploadPhotoElement
import co.jalmenix.jalmenix.api.struct.response.UploadVideoElement
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import java.io.File

/**
 * Upload contract for profile media; results are nullable here, though the shown implementation
 * always returns a non-null result.
 */
interface PhotoRepository2 {
    suspend fun postUploadPhotoElement(file: File, teams : String): ChannelResult<UploadPhotoElement>?
    suspend fun postUploadMediaElement(file: File, type: Int, teams : String, mimeType: MimeType): ChannelResult<UploadVideoElement>?
}
