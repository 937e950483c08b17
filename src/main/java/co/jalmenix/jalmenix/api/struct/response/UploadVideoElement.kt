package co.jalmenix.jalmenix.api.struct.response

/**
 * This class is used for: Video upload info response
 **/
data class UploadVideoElement(
    val mediaId: String,
    val username: String,
    val path: String,
    val filename: String,
    val creationDate: String,
    val modificationDate: String,
    val status: Int
)
