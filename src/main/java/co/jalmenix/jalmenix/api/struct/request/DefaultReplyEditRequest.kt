/*
 * Holds a reply's title, optional text, targeting lists, media and chatbot link; type is the only
 * mutable field and defaults to 1.
 */
package co.jalmenix.jalmenix.api.struct.request

/**
 * Not a data class, so equality compares references rather than field values.
 */
class DefaultReplyEditRequest(
    val title: String,
    val content: String?,
    val target: Int,
    val labels: List<String>?,
    val targetRoles: List<Int>?,
    val targetLocationCodes: List<String>?,
    val images: List<String>?,
    val videos: List<Video>?,
    val files: List<File>?,
    val chatbot: Chatbot?,
    var type: Int = 1
) {
    data class Video(val videoUrl: String, val videoPreviewUrl: String)
    data class File(val fileUrl: String, val fileName: String)
    data class Chatbot(val chatbotId: String, val blockId: String)
}
