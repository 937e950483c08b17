/*
 * Declares photo and video uploads, each taking a local file and a team string and returning one
 * success-or-error result instead of throwing.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.UploadPhotoElement
import co.jalmenix.jalmenix.api.struct.response.UploadVideoElement
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import java.io.File

interface IPhotoRepository {
    suspend fun uploadPhoto(file: File, teams: String): ChannelResult<UploadPhotoElement>
    suspend fun uploadVideo(file: File, type: Int, teams: String, mimeType: MimeType): ChannelResult<UploadVideoElement>
}
