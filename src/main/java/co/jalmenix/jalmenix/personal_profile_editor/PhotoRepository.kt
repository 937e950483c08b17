/*
 * Uploads a local image or video file to the server as a multipart form and wraps the outcome in a
 * ChannelResult. Both methods follow one path: build the form, call the OminchatApi endpoint, turn
 * a non-2xx status into an Error holding the error body text, and turn a missing body into an
 * Error. Otherwise they return Success. Timeouts and other exceptions are caught and returned as
 * Error values.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.struct.response.UploadPhotoElement
import co.jalmenix.jalmenix.api.struct.response.UploadVideoElement
import co.jalmenix.jalmenix.custom_view.dialog.picker.image.MimeType
import java.io.File
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class PhotoRepository(private val jalmenixServer: OminchatApi) : IPhotoRepository {

    /**
     * Runs inside withContext(Dispatchers.IO), so reading the file and making the request happen
     * off the caller's thread.
     */
    override suspend fun uploadPhoto(file: File, teams: String): ChannelResult<UploadPhotoElement> = withContext(Dispatchers.IO) {
        try {
            val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
            // The file goes under the form field photo with the fixed file name image_name,
            // whatever the real file is called. The team is sent as a separate text field.
            val body = MultipartBody.Part.createFormData("photo", "image_name", requestFile)
            val team = MultipartBody.Part.createFormData("team", teams)
            val response = jalmenixServer.uploadPhoto(body, team)
            if (!response.isSuccessful) {
                val errorString = response.errorBody()?.string()
                return@withContext if (errorString != null) {
                    ChannelResult.Error(JalmenixChannelException(errorString))
                } else {
                    // Reached when the server failed but sent no error body. The message prefix
                    // comes from reflection on an anonymous object's enclosing method, and a null
                    // lookup becomes the text null.
                    ChannelResult.Error(
                        JalmenixChannelException(
                            object {}.javaClass.enclosingMethod?.name + ":error string is null"
                        )
                    )
                }
            }
            // A 2xx status with no body is still reported as an Error.
            val responseBody = response.body() ?: return@withContext ChannelResult.Error(
                JalmenixChannelException(
                    object {}.javaClass.enclosingMethod?.name + ":nothing"
                )
            )
            ChannelResult.Success(responseBody)
        } catch (sockExc: SocketTimeoutException) {
            // This catch must stay before the general Exception one, so a timeout gets the fixed
            // HttpsTimeout message instead of the exception text.
            ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
        } catch (exc: Exception) {
            ChannelResult.Error(JalmenixChannelException(exc.message))
        }
    }

    override suspend fun uploadVideo(
        file: File,
        type: Int,
        teams: String,
        mimeType: MimeType,
    ): ChannelResult<UploadVideoElement> = withContext(Dispatchers.IO) {
        try {
            // Every form carries platform=line and isEncoded=true. The media part's file name is
            // URL-encoded as UTF-8, so my clip.mp4 is sent as my+clip.mp4. If mimeType.type does
            // not parse, the part has no content type.
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("team", teams)
                .addFormDataPart("type", type.toString())
                .addFormDataPart("platform", "line")
                .addFormDataPart(
                    "media", URLEncoder.encode(file.name, StandardCharsets.UTF_8.name()),
                    file.asRequestBody(mimeType.type.toMediaTypeOrNull())
                ).addFormDataPart("isEncoded", "true").build()
            val response = jalmenixServer.uploadMedia(multipartBody)
            // Check whether the server accepted this request (2xx status).
            if (!response.isSuccessful) {
                val errorString = response.errorBody()?.string()
                // also returns its non-null receiver, so the elvis branch runs only when the error
                // body is null.
                errorString?.also {
                    return@withContext ChannelResult.Error(JalmenixChannelException(it))
                } ?: return@withContext ChannelResult.Error(
                    JalmenixChannelException(
                        object {}.javaClass.enclosingMethod?.name + ":error string is null"
                    )
                )
            }
            val responseBody = response.body() ?: return@withContext ChannelResult.Error(
                JalmenixChannelException(
                    object {}.javaClass.enclosingMethod?.name + ":nothing"
                )
            )
            ChannelResult.Success(responseBody)
        } catch (sockExc: SocketTimeoutException) {
            ChannelResult.Error(JalmenixChannelException("HttpsTimeout"))
        } catch (exc: Exception) {
            ChannelResult.Error(JalmenixChannelException(exc.message))
        }
    }
}
