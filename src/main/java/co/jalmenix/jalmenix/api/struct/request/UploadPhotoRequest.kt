/*
 * Wraps a single string field te as a request payload.
 */
package co.jalmenix.jalmenix.api.struct.request

data class UploadPhotoRequest(
    val te: String
)
