/*
 * Holds the photo record returned by an upload, with both dates kept as raw strings.
 */
package co.jalmenix.jalmenix.api.struct.response

data class UploadPhotoElement(
    val photoId: String,
    val userName: String,
    val path: String,
    val creationDate: String,
    val modificationDate: String,
    val status: Int
)
